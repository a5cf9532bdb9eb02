/*
 * Holds a detail result made of compress and encrypt strings plus a body carrying resultcode,
 * resultinfo, two strings exposed as ZH_ID and cash, and a list of loan entries. The body and the
 * entry class are both non-static inner classes, so an entry is built through a body, and a body
 * through the outer object. Nearly every accessor only stores or returns a field. The one
 * exception is getPracticalRate, which substitutes "0.00" for a null or empty rate.
 */
package com.quaretor.modal;

import java.util.List;

public class DebtDetailInfo {

    private String compress;
    private BodyEntity body;
    private String encrypt;

    public void setCompress(String compress) {
        this.compress = compress;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getCompress() {
        return compress;
    }

    public BodyEntity getBody() {
        return body;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public class BodyEntity {

        private int resultcode;
        /**
         * This field is reached through getZH_ID and setZH_ID. Tools that bind through JavaBeans
         * accessors therefore see a property named ZH_ID, while tools that bind fields directly
         * see zhId.
         */
        private String zhId;
        private String cash;
        /**
         * Kept and returned by reference, not copied. It stays null until setLoanInvest is called,
         * so check it before iterating.
         */
        private List<LoanInvestEntity> loanInvest;
        private String resultinfo;
        public String getResultinfo() {
            return resultinfo;
        }
        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }
        public void setLoanInvest(List<LoanInvestEntity> loanInvest) {
            this.loanInvest = loanInvest;
        }

        public void setZH_ID(String ZH_ID) {
            this.zhId = ZH_ID;
        }

        public void setCash(String KYXJYE) {
            this.cash = KYXJYE;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public List<LoanInvestEntity> getLoanInvest() {
            return loanInvest;
        }

        public String getZH_ID() {
            return zhId;
        }

        public String getCash() {
            return cash;
        }

        public int getResultcode() {
            return resultcode;
        }

        /**
         * Inner class of BodyEntity, so an entry needs a body to be created, as body.new
         * LoanInvestEntity(). Each entry holds a reference to that body, and through it to the
         * outer holder.
         */
        public class LoanInvestEntity {

            private String hkzqsl;
            private String xsjg;
            private String hkzqdw;
            /**
             * Starts as "0.00", so a fresh entry already reports that rate. A later set to null or
             * "" is masked by getPracticalRate as well.
             */
            private String practicalRate="0.00";
            private String investorNickname;
            /**
             * This field is exposed through getJYHSBJ and setJYHSBJ. Accessor-based binding uses
             * the name JYHSBJ, while field-based binding uses jysbj.
             */
            private String jysbj;
            private String hkfs;
            private String yhkId;
            private String ze;
            private String jkbt;
            private String tzrId;
            private String jyhslx;
            private String syhkqs;
            /**
             * Two accessor pairs share this field: getJKZH_ID/setJKZH_ID and
             * getBorrowerId/setBorrowerId. Whichever setter runs last decides what both getters
             * return, and bean tooling sees two properties over one value.
             */
            private String borrowerId;
            private String nhll;
            /**
             * Under JavaBeans decapitalization, getB_ID/setB_ID give the property name b_ID. The
             * first letter is lowered because the second character, '_', is not upper case.
             */
            private String bId;
            private String xyghkrq;
            private String fullTime;
            /**
             * Boxed Double starting at 0.00, so getZQJYZRL returns 0.0 until it is set. setZQJYZRL
             * accepts null, and unboxing that result into a double throws NullPointerException.
             */
            private Double zqjyzrl=0.00;
            public String getJKZH_ID() {
                return borrowerId;
            }

            public void setJKZH_ID(String JKZH_ID) {
                this.borrowerId = JKZH_ID;
            }


            public String getHKZQDW() {
                return hkzqdw;
            }

            public void setHKZQDW(String HKZQDW) {
                this.hkzqdw = HKZQDW;
            }


            public String getJKBT() {
                return jkbt;
            }

            public void setJKBT(String JKBT) {
                this.jkbt = JKBT;
            }


            public String getHKFS() {
                return hkfs;
            }

            public void setHKFS(String HKFS) {
                this.hkfs = HKFS;
            }


            public String getNHLL() {
                return nhll;
            }

            public void setNHLL(String NHLL) {
                this.nhll = NHLL;
            }

            public String getB_ID() {
                return bId;
            }

            public void setB_ID(String b_ID) {
                this.bId = b_ID;
            }


            public void setXSJG(String XSJG) {
                this.xsjg = XSJG;
            }


            public String getZE() {
                return ze;
            }

            public void setZE(String ZE) {
                this.ze = ZE;
            }

            public void setPracticalRate(String practicalRate) {
                this.practicalRate = practicalRate;
            }

            public void setInvestorNickname(String TZRNC) {
                this.investorNickname = TZRNC;
            }

            public void setJYHSBJ(String JYHSBJ) {
                this.jysbj = JYHSBJ;
            }

            public void setYHK_ID(String YHK_ID) {
                this.yhkId = YHK_ID;
            }


            public void setTZR_ID(String TZR_ID) {
                this.tzrId = TZR_ID;
            }

            public void setJYHSLX(String JYHSLX) {
                this.jyhslx = JYHSLX;
            }

            public void setSYHKQS(String SYHKQS) {
                this.syhkqs = SYHKQS;
            }


            public Double getZQJYZRL() {
                return zqjyzrl;
            }

            public void setZQJYZRL(Double ZQJYZRL) {
                this.zqjyzrl = ZQJYZRL;
            }



            public void setBorrowerId(String JKZH_ID) {
                this.borrowerId = JKZH_ID;
            }



            public void setXYGHKRQ(String XYGHKRQ) {
                this.xyghkrq = XYGHKRQ;
            }


            public void setFullTime(String MBSJ) {
                this.fullTime = MBSJ;
            }



            public String getHKZQSL() {
                return hkzqsl;
            }

            public void setHKZQSL(String HKZQSL) {
                this.hkzqsl = HKZQSL;
            }

            public String getXSJG() {
                return xsjg;
            }



            /**
             * Returns "0.00" when the stored rate is null or empty, and the stored string
             * otherwise. For example, "" reads back as "0.00" and "7.5" reads back as "7.5";
             * whitespace-only or non-numeric text passes through unchanged.
             */
            public String getPracticalRate() {
                return (practicalRate == null || practicalRate.isEmpty())?"0.00":practicalRate;
            }

            public String getInvestorNickname() {
                return investorNickname;
            }

            public String getJYHSBJ() {
                return jysbj;
            }

            public String getYHK_ID() {
                return yhkId;
            }

            public String getTZR_ID() {
                return tzrId;
            }

            public String getJYHSLX() {
                return jyhslx;
            }

            public String getSYHKQS() {
                return syhkqs;
            }



            public String getBorrowerId() {
                return borrowerId;
            }

            public String getXYGHKRQ() {
                return xyghkrq;
            }

            public String getFullTime() {
                return fullTime;
            }
        }
    }
}
