/*
 * Holds a paged reward record response: compress, encrypt and a body with paging numbers, a result
 * code and text, and a list of DataBean records. Accessors only copy fields in and out. All nested
 * classes are static, and nothing here is Serializable.
 */
package com.quaretor.modal;

import java.util.List;

public class MyRewardRecordInfo {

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

    public static class BodyBean {

        /**
         * Paging values are independent ints with no checks between them; a pageNum of 3 with a
         * pageCount of 2 is stored as is.
         */
        private int pageCount;
        private int pageSize;
        private int resultcode;
        private String resultinfo;
        private int totalCount;
        private int pageNum;
        /**
         * Null until setData is called; stored as given, not copied.
         */
        private List<DataBean> data;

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

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String jlyy;//奖励原因
            private String jlbt;//奖励标题
            private String sksj;//收款时间
            /**
             * The only numeric field of the record, a double, so it reads 0.0 when unset and holds
             * values like 0.1 inexactly. The other fields are Strings that read null when unset.
             */
            private double jlje;//奖励金额
            private String jljd;//奖励进度

            /**
             * Accessors here capitalize only the first letter of the field name (getJlyy), unlike
             * the upper-case accessor names in sibling classes.
             */
            public String getJlyy() {
                return jlyy;
            }

            public void setJlyy(String jlyy) {
                this.jlyy = jlyy;
            }

            public String getJlbt() {
                return jlbt;
            }

            public void setJlbt(String jlbt) {
                this.jlbt = jlbt;
            }

            public String getSksj() {
                return sksj;
            }

            public void setSksj(String sksj) {
                this.sksj = sksj;
            }

            public double getJlje() {
                return jlje;
            }

            public void setJlje(double jlje) {
                this.jlje = jlje;
            }

            public String getJljd() {
                return jljd;
            }

            public void setJljd(String jljd) {
                this.jljd = jljd;
            }
        }
    }
}
