/*
 * Holds a paged prize list response: compress, encrypt and a body with a result code, paging
 * numbers and a list of ListBean entries. Each entry holds names, a state, an id, a time and a
 * description as strings. Accessors only store and return fields. The nested classes are static,
 * and none of the types is Serializable.
 */
package com.quaretor.modal;

import java.util.List;

public class MyPrizeInfo {

    private String compress;
    private String encrypt;
    private BodyBean body;

    public String getCompress() {
        return compress;
    }

    public void setCompress(String compress) {
        this.compress = compress;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Has no resultinfo field, unlike the other bodies in this package, so only the int resultcode
     * reports the outcome; it reads 0 if never set.
     */
    public static class BodyBean {

        private int resultcode;
        private int pageCount;
        private int pageSize;
        private int totalCount;
        private int pageNum;
        /**
         * Named list here where sibling bodies use data; stored by reference and null until
         * setList is called.
         */
        private List<ListBean> list;

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String hdmc;
            private String spName;
            /**
             * state is a String, so compare it as text, for example "0".equals(getSTATE()), which
             * gives false rather than throwing when state is null.
             */
            private String state;//中奖状态 0=未中奖
            private String spId;
            private String prizeTime;
            private String describe;

            /**
             * Accessor names are upper case with underscores (getSP_NAME, getPRIZE_TIME) while the
             * fields are camel case.
             */
            public String getHDMC() {
                return hdmc;
            }

            public void setHDMC(String HDMC) {
                this.hdmc = HDMC;
            }

            public String getSP_NAME() {
                return spName;
            }

            public void setSP_NAME(String SP_NAME) {
                this.spName = SP_NAME;
            }

            public String getSTATE() {
                return state;
            }

            public void setSTATE(String STATE) {
                this.state = STATE;
            }

            public String getSP_ID() {
                return spId;
            }

            public void setSP_ID(String SP_ID) {
                this.spId = SP_ID;
            }

            public String getPRIZE_TIME() {
                return prizeTime;
            }

            public void setPRIZE_TIME(String PRIZE_TIME) {
                this.prizeTime = PRIZE_TIME;
            }

            public String getDESCRIBE() {
                return describe;
            }

            public void setDESCRIBE(String DESCRIBE) {
                this.describe = DESCRIBE;
            }
        }
    }
}
