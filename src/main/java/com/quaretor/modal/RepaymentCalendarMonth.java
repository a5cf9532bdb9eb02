/*
 * Holds an outer holder with two strings and a body, whose body has an int result code, result
 * text and a list of per-date count records. Accessors only store and return; nothing sums or
 * checks the counts.
 */
package com.quaretor.modal;

import java.util.List;

public class RepaymentCalendarMonth {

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
         * int, so 0 when never set.
         */
        private int resultcode;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        private String resultinfo;

        /**
         * Null until set and stored without copying.
         */
        private List<LoanPhaseListEntity> loanPhaseList;

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setLoanPhaseList(List<LoanPhaseListEntity> loanPhaseList) {
            this.loanPhaseList = loanPhaseList;
        }

        public int getResultcode() {
            return resultcode;
        }

        public List<LoanPhaseListEntity> getLoanPhaseList() {
            return loanPhaseList;
        }

        /**
         * The three counts are ints, so they read 0 when unset and a missing count cannot be told
         * apart from a real zero; nothing ties them together, so their sum is never checked
         * against a total.
         */
        public static class LoanPhaseListEntity {
            private int YHSM;//已还数目
            /**
             * The one String field, null until set and not parsed as a date.
             */
            private String HKRQ;//还款日期
            private int WHSM;//未还数目
            private int YQSM;//逾期数目

            public void setYHSM(int YHSM) {
                this.YHSM = YHSM;
            }

            public void setHKRQ(String HKRQ) {
                this.HKRQ = HKRQ;
            }

            public void setWHSM(int WHSM) {
                this.WHSM = WHSM;
            }

            public void setYQSM(int YQSM) {
                this.YQSM = YQSM;
            }

            public int getYHSM() {
                return YHSM;
            }

            public String getHKRQ() {
                return HKRQ;
            }

            public int getWHSM() {
                return WHSM;
            }

            public int getYQSM() {
                return YQSM;
            }
        }
    }
}
