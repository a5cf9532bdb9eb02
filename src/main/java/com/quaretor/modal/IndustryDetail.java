/*
 * Holds a two-string envelope and a body with a result code, result text and a list of page
 * records of fourteen strings each, all stored and returned unchanged with no checks or presets.
 * All four classes implement Serializable. For the body, serialization also depends on the
 * concrete List passed to setPageData being serializable, as ArrayList is.
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

public class IndustryDetail implements Serializable {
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
     * Static nested, so it can be built on its own without an IndustryDetail instance; resultcode
     * reads 0 until set.
     */
    public static class BodyEntity implements Serializable {

        private int resultcode;
        private String resultinfo;
        /**
         * Kept as the exact list passed in, so later changes to that list show through
         * getPageData. It stays null, not empty, if setPageData never runs.
         */
        private List<PageDataEntity> pageData;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setPageData(List<PageDataEntity> pageData) {
            this.pageData = pageData;
        }

        public int getResultcode() {
            return resultcode;
        }

        public List<PageDataEntity> getPageData() {
            return pageData;
        }

        /**
         * Every field is a String, including sortOrder, updateTime and topFlag. Ordering by
         * sortOrder with String comparison puts "10" before "9" unless callers parse it first.
         */
        public static class PageDataEntity implements Serializable {
            private String category;
            private String summary;
            private String content;
            private String updateTime;
            private String sortOrder;
            private String articleType;
            private String title;
            private String publishTime;
            private String articleId;
            private String source;
            private String state;
            private String topFlag;
            private String linkUrl;
            private String updater;

            /**
             * Each accessor name differs from its field; for example, setZZ writes category and
             * setBT writes title. A bean-based binder matches the accessor names, so renaming a
             * field is invisible to it, while renaming an accessor changes the property.
             */
            public void setZZ(String ZZ) {
                category = ZZ;
            }

            public void setNRJJ(String NRJJ) {
                summary = NRJJ;
            }

            public void setNR(String NR) {
                content = NR;
            }

            public void setZHXGSJ(String ZHXGSJ) {
                updateTime = ZHXGSJ;
            }

            public void setPX(String PX) {
                sortOrder = PX;
            }

            public void setSSLX(String SSLX) {
                articleType = SSLX;
            }

            public void setBT(String BT) {
                title = BT;
            }

            public void setFBSJ(String FBSJ) {
                publishTime = FBSJ;
            }

            public void setWZZX_ID(String WZZX_ID) {
                articleId = WZZX_ID;
            }

            public void setWZLY(String WZLY) {
                source = WZLY;
            }

            public void setZT(String ZT) {
                state = ZT;
            }

            /**
             * topFlag is text, so testing it means comparing strings rather than reading a
             * boolean.
             */
            public void setSFZD(String SFZD) {
                topFlag = SFZD;
            }

            public void setLJ(String LJ) {
                linkUrl = LJ;
            }

            public void setZHXGYH(String ZHXGYH) {
                updater = ZHXGYH;
            }

            public String getZZ() {
                return category;
            }

            public String getNRJJ() {
                return summary;
            }

            public String getNR() {
                return content;
            }

            public String getZHXGSJ() {
                return updateTime;
            }

            public String getPX() {
                return sortOrder;
            }

            public String getSSLX() {
                return articleType;
            }

            public String getBT() {
                return title;
            }

            public String getFBSJ() {
                return publishTime;
            }

            public String getWZZX_ID() {
                return articleId;
            }

            public String getWZLY() {
                return source;
            }

            /**
             * Any text passed to setZT is kept, since no set of allowed state values is enforced
             * here.
             */
            public String getZT() {
                return state;
            }

            public String getSFZD() {
                return topFlag;
            }

            public String getLJ() {
                return linkUrl;
            }

            public String getZHXGYH() {
                return updater;
            }

        }

    }
}
