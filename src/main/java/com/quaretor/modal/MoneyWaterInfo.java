/*
 * Holds a paged response of records, each made of string fields such as an amount, user ids, a
 * balance and a trade comment. The envelope has compress, encrypt and a body. The body carries the
 * paging numbers, result fields and the record list directly, without a separate page object.
 * Accessors only store and return fields. BodyEntity and DataEntity are inner classes, not static
 * ones, so each DataEntity is tied to a BodyEntity, and each BodyEntity to a MoneyWaterInfo.
 */
package com.quaretor.modal;

import java.util.List;

public class MoneyWaterInfo {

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

    /**
     * Not static, so creating one needs an enclosing instance, as in outer.new BodyEntity(). Its
     * implicit constructor takes that outer object, so there is no true no-argument constructor,
     * and each instance keeps a hidden reference to its outer object.
     */
    public class BodyEntity {

        private String resultinfo;
        private int pageCount;
        private int totalCount;
        private int pageSize;
        /**
         * Stored as given without copying; null until setData is called.
         */
        private List<DataEntity> data;
        private int resultcode;
        private int pageNum;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public int getResultcode() {
            return resultcode;
        }

        public int getPageNum() {
            return pageNum;
        }

        /**
         * Also non-static, so it needs a BodyEntity instance to be created, as in body.new
         * DataEntity().
         */
        public class DataEntity {

            private String yhkId;
            /**
             * The amount and accountBalance are Strings, so any sum or comparison must parse them
             * first; nothing here checks their format.
             */
            private String jyje;
            private String zjlwlx;
            private String accountBalance;
            private String toUserId;
            private String czsj;
            private String mtype;
            private String fromUserId;
            private String jkbt;
            private String tradeComment;
            private String bId;
            private String jyfssj;

            public String getJYJE() {
                return jyje;
            }

            public void setJYJE(String JYJE) {
                this.jyje = JYJE;
            }

            public String getJYFSSJ() {
                return jyfssj;
            }

            public void setJYFSSJ(String JYFSSJ) {
                this.jyfssj = JYFSSJ;
            }

            public String getB_ID() {
                return bId;
            }

            public void setB_ID(String b_ID) {
                this.bId = b_ID;
            }

            public void setYHK_ID(String YHK_ID) {
                this.yhkId = YHK_ID;
            }

            public void setZJLWLX(String ZJLWLX) {
                this.zjlwlx = ZJLWLX;
            }

            public void setAccountBalance(String accountBalance) {
                this.accountBalance = accountBalance;
            }

            public void setToUserId(String toUserId) {
                this.toUserId = toUserId;
            }

            public void setCZSJ(String CZSJ) {
                this.czsj = CZSJ;
            }

            public void setMtype(String mtype) {
                this.mtype = mtype;
            }

            public void setFromUserId(String fromUserId) {
                this.fromUserId = fromUserId;
            }

            public void setJKBT(String JKBT) {
                this.jkbt = JKBT;
            }

            public void setTradeComment(String tradeComment) {
                this.tradeComment = tradeComment;
            }

            public String getYHK_ID() {
                return yhkId;
            }

            public String getZJLWLX() {
                return zjlwlx;
            }

            public String getAccountBalance() {
                return accountBalance;
            }

            public String getToUserId() {
                return toUserId;
            }

            public String getCZSJ() {
                return czsj;
            }

            public String getMtype() {
                return mtype;
            }

            public String getFromUserId() {
                return fromUserId;
            }

            public String getJKBT() {
                return jkbt;
            }

            public String getTradeComment() {
                return tradeComment;
            }
        }
    }
}
