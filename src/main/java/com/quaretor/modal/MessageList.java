/*
 * Holds a paged message list response: an envelope with compress, encrypt and a body. The body
 * carries three counters, result fields, a setup string and a PageDataEntity. PageDataEntity holds
 * the paging numbers and a list of DataEntity messages. Each accessor reads or writes one field
 * with no checks. Unlike LoanTopInfo and LoginInfo, none of these types implements Serializable.
 */
package com.quaretor.modal;

import java.util.List;

public class MessageList {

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

    /**
     * Static nested, as are PageDataEntity and DataEntity, so each can be built on its own.
     */
    public static class BodyEntity {

        /**
         * The three counters have getters (getI1, getI2, getI3) but no setters in this class, so
         * after construction they read 0 unless something writes the fields directly.
         */
        private int firstCount;
        private int secondCount;
        private int thirdCount;
        /**
         * Null until setPageData is called, so a chained call such as getPageData().getData()
         * throws NullPointerException on a body without page data.
         */
        private PageDataEntity pageData;
        private int resultcode;
        private String resultinfo;
        private String messageSetup;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setPageData(PageDataEntity pageData) {
            this.pageData = pageData;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setMessageSetup(String messageSetup) {
            this.messageSetup = messageSetup;
        }

        public int getI1() {
            return firstCount;
        }

        public int getI2() {
            return secondCount;
        }

        public int getI3() {
            return thirdCount;
        }

        public PageDataEntity getPageData() {
            return pageData;
        }

        public int getResultcode() {
            return resultcode;
        }

        public String getMessageSetup() {
            return messageSetup;
        }

        /**
         * Paging numbers are stored independently and nothing checks them against each other. For
         * example, totalCount 45 with pageSize 10 implies pageCount 5, but any pageCount is
         * accepted.
         */
        public static class PageDataEntity {

            private int pageCount;
            private int pageSize;
            private int totalCount;
            private int pageNum;
            /**
             * Stored by reference as given and null until setData is called.
             */
            private List<DataEntity> data;

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public void setData(List<DataEntity> data) {
                this.data = data;
            }

            public int getPageCount() {
                return pageCount;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public int getPageNum() {
                return pageNum;
            }

            public List<DataEntity> getData() {
                return data;
            }

            /**
             * One message. All fields are Strings that read null until set; accessor names are
             * upper case (getFSSJ, getZNX_ID) over lower-case fields.
             */
            public static class DataEntity {

                private String senderName;
                private String fssj;
                private String sfyd;
                private String znzlx;
                private String title;
                private String timeOrder;
                private String znxId;
                private String fjr;

                public void setSenderName(String senderName) {
                    this.senderName = senderName;
                }

                public void setFSSJ(String FSSJ) {
                    this.fssj = FSSJ;
                }

                public void setSFYD(String SFYD) {
                    this.sfyd = SFYD;
                }

                public void setZNZLX(String ZNZLX) {
                    this.znzlx = ZNZLX;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTimeOrder(String timeOrder) {
                    this.timeOrder = timeOrder;
                }

                public void setZNX_ID(String ZNX_ID) {
                    this.znxId = ZNX_ID;
                }

                public void setFJR(String FJR) {
                    this.fjr = FJR;
                }

                public String getSenderName() {
                    return senderName;
                }

                public String getFSSJ() {
                    return fssj;
                }

                public String getSFYD() {
                    return sfyd;
                }

                public String getZNZLX() {
                    return znzlx;
                }

                public String getTitle() {
                    return title;
                }

                public String getTimeOrder() {
                    return timeOrder;
                }

                public String getZNX_ID() {
                    return znxId;
                }

                public String getFJR() {
                    return fjr;
                }
            }
        }
    }
}
