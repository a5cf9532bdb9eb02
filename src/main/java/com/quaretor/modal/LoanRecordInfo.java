/*
 * Holds a paged investment record response as two strings, encrypt and compress, beside a
 * BodyEntity with an int result code and a PageDataEntity. The PageDataEntity holds paging
 * counters, a status string and a list of DataEntity records of five string fields each. Unlike
 * the static nested classes in sibling models, these nested classes are inner classes. Each
 * instance therefore keeps a hidden reference to its enclosing object and can only be created
 * through one, for example outer.new BodyEntity().
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

public class LoanRecordInfo implements Serializable {
    private String encrypt;
    private String compress;
    /**
     * Null until setBody runs, so getBody can return null and callers must check it.
     */
    private BodyEntity body;

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getCompress() {
        return compress;
    }

    public void setCompress(String compress) {
        this.compress = compress;
    }

    public BodyEntity getBody() {
        return body;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }


    /**
     * A non-static inner class. Serializing a BodyEntity also serializes the LoanRecordInfo it
     * belongs to, and creating one needs an existing LoanRecordInfo.
     */
    public class BodyEntity implements Serializable {

        private int resultcode;
        private PageDataEntity pageData;

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public PageDataEntity getPageData() {
            return pageData;
        }

        public void setPageData(PageDataEntity pageData) {
            this.pageData = pageData;
        }

        /**
         * Also an inner class, so each PageDataEntity is tied to a BodyEntity, which in turn is
         * tied to a LoanRecordInfo.
         */
        public class PageDataEntity implements Serializable {

            private int pageCount;
            private int pageNum;
            private int pageSize;
            /**
             * A String status kept beside the int resultcode of BodyEntity. Nothing here
             * reconciles the two.
             */
            private String statusCode;

            public String getStatusCode() {
                return statusCode;
            }

            public void setStatusCode(String statusCode) {
                this.statusCode = statusCode;
            }

            /**
             * Like the other counters, it defaults to 0. No counter is derived from the others or
             * checked against the data list.
             */
            private int totalCount;
            /**
             * Returned by reference as set, so it may be null or a list the caller still changes.
             */
            private List<DataEntity> data;

            public int getPageCount() {
                return pageCount;
            }

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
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

            public List<DataEntity> getData() {
                return data;
            }

            public void setData(List<DataEntity> data) {
                this.data = data;
            }

            /**
             * An inner class, so every record carries a reference up the whole chain to its
             * LoanRecordInfo.
             */
            public class DataEntity implements Serializable {
                private String bId;

                public String getJCJE() {
                    return jcje;
                }

                public void setJCJE(String JCJE) {
                    this.jcje = JCJE;
                }

                public String getTBSJ() {
                    return tbsj;
                }

                public void setTBSJ(String TBSJ) {
                    this.tbsj = TBSJ;
                }

                public String getTZRNC() {
                    return tzrnc;
                }

                public void setTZRNC(String TZRNC) {
                    this.tzrnc = TZRNC;
                }

                public String getB_ID() {
                    return bId;
                }

                public void setB_ID(String b_ID) {
                    this.bId = b_ID;
                }

                private String jcje;
                private String tbsj;
                private String tzrnc;

                /**
                 * The TZR_ID accessors map onto field tzrId, as B_ID does onto bId. Binders by
                 * accessor or by field see different names.
                 */
                public String getTZR_ID() {
                    return tzrId;
                }

                public void setTZR_ID(String TZR_ID) {
                    this.tzrId = TZR_ID;
                }

                private String tzrId;
            }
        }
    }

}
