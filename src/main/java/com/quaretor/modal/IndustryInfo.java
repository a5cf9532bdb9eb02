/*
 * Holds one paged response as a tree of plain objects. The outer object keeps the compress and
 * encrypt strings and a BodyEntity. BodyEntity keeps a result code and text, a file path and a
 * PageDataEntity. PageDataEntity keeps paging counters and a list of DataEntity records whose
 * fields are all strings. No method computes anything: each setter stores its argument as given
 * and each getter returns the stored reference, so a caller fills the tree top-down and reads it
 * back the same way.
 */
package com.quaretor.modal;

import java.util.List;

/**
 * 行业资讯
 */

public class IndustryInfo {

    /**
     * Stored and returned untouched; no code in this class reads compress or encrypt to decide how
     * body is handled.
     */
    private String compress;
    private String encrypt;
    /**
     * Null until setBody is called, so readers must check getBody() for null before reaching into
     * the page data.
     */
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
     * Static nested, so it can be built on its own with new IndustryInfo.BodyEntity() and needs no
     * outer instance.
     */
    public static class BodyEntity {

        /**
         * Returned exactly as stored; nothing here checks or resolves it as a path.
         */
        private String filePath;
        private PageDataEntity pageData;
        /**
         * Primitive int, so a body whose code was never set reports 0, and a caller cannot tell an
         * unset code from a stored 0.
         */
        private int resultcode;
        private String resultinfo;

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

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

        public String getFilePath() {
            return filePath;
        }

        public PageDataEntity getPageData() {
            return pageData;
        }

        public int getResultcode() {
            return resultcode;
        }

        /**
         * Paging counters and the record list are stored independently: nothing keeps totalCount,
         * pageSize or pageCount in step with data.size().
         */
        public static class PageDataEntity {

            /**
             * All four counters read 0 until set, so an unfilled page cannot be told apart from
             * one whose counts really are zero.
             */
            private int pageCount;
            private int pageSize;
            private int totalCount;
            private int pageNum;
            /**
             * Stored by reference, not copied, so later changes to the caller's list show through
             * getData(). It stays null if never set, which is not the same as an empty page.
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

            /**
             * Returns the same list instance, so a caller that adds or removes entries changes
             * this page's records.
             */
            public List<DataEntity> getData() {
                return data;
            }

            /**
             * One record of the page, with fourteen fields. All of them are strings that start
             * null and are passed through untouched, so any numeric or time value among them
             * arrives as text and must be parsed by the reader.
             */
            public static class DataEntity {

                /**
                 * Field names are upper case and match their accessors. Under JavaBeans naming,
                 * getZZ yields the property ZZ, not zZ, because its first two letters are upper
                 * case. Field-based and accessor-based mapping therefore see the same names here.
                 */
                private String ZZ;
                private String NRJJ;
                private String NR;
                private String ZHXGSJ;
                private String PX;
                private String SSLX;
                private String BT;
                private String FBSJ;
                private String WZZX_ID;
                private String WZLY;
                private String ZT;
                private String SFZD;
                private String LJ;
                private String ZHXGYH;

                public void setZZ(String ZZ) {
                    this.ZZ = ZZ;
                }

                public void setNRJJ(String NRJJ) {
                    this.NRJJ = NRJJ;
                }

                public void setNR(String NR) {
                    this.NR = NR;
                }

                public void setZHXGSJ(String ZHXGSJ) {
                    this.ZHXGSJ = ZHXGSJ;
                }

                public void setPX(String PX) {
                    this.PX = PX;
                }

                public void setSSLX(String SSLX) {
                    this.SSLX = SSLX;
                }

                public void setBT(String BT) {
                    this.BT = BT;
                }

                public void setFBSJ(String FBSJ) {
                    this.FBSJ = FBSJ;
                }

                /**
                 * The underscore stays in the accessor name, so the property is WZZX_ID, matching
                 * the field exactly.
                 */
                public void setWZZX_ID(String WZZX_ID) {
                    this.WZZX_ID = WZZX_ID;
                }

                public void setWZLY(String WZLY) {
                    this.WZLY = WZLY;
                }

                public void setZT(String ZT) {
                    this.ZT = ZT;
                }

                public void setSFZD(String SFZD) {
                    this.SFZD = SFZD;
                }

                public void setLJ(String LJ) {
                    this.LJ = LJ;
                }

                public void setZHXGYH(String ZHXGYH) {
                    this.ZHXGYH = ZHXGYH;
                }

                public String getZZ() {
                    return ZZ;
                }

                public String getNRJJ() {
                    return NRJJ;
                }

                public String getNR() {
                    return NR;
                }

                public String getZHXGSJ() {
                    return ZHXGSJ;
                }

                public String getPX() {
                    return PX;
                }

                public String getSSLX() {
                    return SSLX;
                }

                public String getBT() {
                    return BT;
                }

                public String getFBSJ() {
                    return FBSJ;
                }

                public String getWZZX_ID() {
                    return WZZX_ID;
                }

                public String getWZLY() {
                    return WZLY;
                }

                public String getZT() {
                    return ZT;
                }

                public String getSFZD() {
                    return SFZD;
                }

                public String getLJ() {
                    return LJ;
                }

                public String getZHXGYH() {
                    return ZHXGYH;
                }
            }
        }
    }
}
