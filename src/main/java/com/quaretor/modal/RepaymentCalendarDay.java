/*
 * Holds an outer holder with two strings and a body, whose body has an int result code, result
 * text, two string totals, repaymentAmout and cash, and a list of per-loan records. Each loan
 * record keeps its fields as Strings and presets five of them, so those read as fixed defaults
 * until a setter replaces them. Accessors only store and return, and no total is computed from the
 * list.
 */
package com.quaretor.modal;

import java.util.List;

public class RepaymentCalendarDay {

    private String compress;
    private String encrypt;

    private BodyEntity body;

    public void setCompress(String compress) {
        this.compress = compress;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    public String getCompress() {
        return compress;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public BodyEntity getBody() {
        return body;
    }

    public static class BodyEntity {
        /**
         * repaymentAmout and cash are stored as given and never checked against the entries of
         * loanList.
         */
        private String repaymentAmout;
        private int resultcode;
        private String cash;
        private String resultinfo;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        /**
         * Declared after the accessors above it, which has no effect on behavior; null until set,
         * and the list is stored without copying.
         */
        private List<LoanListEntity> loanList;

        public void setRepaymentAmout(String repaymentAmout) {
            this.repaymentAmout = repaymentAmout;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public void setLoanList(List<LoanListEntity> loanList) {
            this.loanList = loanList;
        }

        public String getRepaymentAmout() {
            return repaymentAmout;
        }

        public int getResultcode() {
            return resultcode;
        }

        public String getCash() {
            return cash;
        }

        public List<LoanListEntity> getLoanList() {
            return loanList;
        }

        /**
         * YFFX, YHBQ, YFYQFY and SXF start as "0.00" and HKFS as "1", so a record whose setters
         * for them were never called returns those strings instead of null, while the other six
         * fields return null.
         */
        public static class LoanListEntity {
            private String JKBT;
            private String QS;
            private String HKZQSL;
            private String YFFX="0.00";
            private String B_ID;
            private String YHBQ="0.00";
            private String YFYQFY="0.00";
            private String SFYHK;
            private String YQTS;
            private String SXF="0.00";
            private String HKFS="1";

            /**
             * Setters replace the preset without checks, so setSXF(null) makes getSXF() return
             * null and setSXF("") makes it return an empty string; "0.00" survives only if the
             * setter is never called.
             */
            public void setSXF(String SXF) {
                this.SXF = SXF;
            }

            public void setJKBT(String JKBT) {
                this.JKBT = JKBT;
            }

            /**
             * The same rule holds for HKFS: any call, including one with null, overwrites the "1"
             * preset.
             */
            public void setHKFS(String HKFS) {
                this.HKFS = HKFS;
            }

            public void setQS(String QS) {
                this.QS = QS;
            }

            public void setHKZQSL(String HKZQSL) {
                this.HKZQSL = HKZQSL;
            }

            public void setYFFX(String YFFX) {
              this.YFFX = YFFX;
            }

            public void setB_ID(String B_ID) {
                this.B_ID = B_ID;
            }

            public void setYHBQ(String YHBQ) {
                this.YHBQ = YHBQ;
            }

            public void setYFYQFY(String YFYQFY) {
                this.YFYQFY = YFYQFY;
            }

            public void setSFYHK(String SFYHK) {
                this.SFYHK = SFYHK;
            }

            public void setYQTS(String YQTS) {
                this.YQTS = YQTS;
            }

            public String getSXF() {
                return SXF;
            }

            public String getJKBT() {
                return JKBT;
            }

            public String getHKFS() {
                return HKFS;
            }

            public String getQS() {
                return QS;
            }

            public String getHKZQSL() {
                return HKZQSL;
            }

            public String getYFFX() {
                return YFFX;
            }

            public String getB_ID() {
                return B_ID;
            }

            public String getYHBQ() {
                return YHBQ;
            }

            public String getYFYQFY() {
                return YFYQFY;
            }

            public String getSFYHK() {
                return SFYHK;
            }

            public String getYQTS() {
                return YQTS;
            }
        }
    }
}
