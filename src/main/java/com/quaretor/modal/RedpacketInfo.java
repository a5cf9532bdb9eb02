/*
 * Holds a paged result plus a per-user summary: an outer holder with two strings and a body, a
 * body with an int result code, result text, one user summary and one page object, and the page
 * object with four int counters and a list of row records. Each class only stores and returns
 * fields; nothing computes totals, checks page bounds or links rows to the user summary. Every
 * class implements Serializable so the whole tree can go through Java serialization, which also
 * needs the List passed to setData to be a serializable implementation.
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing a member changes it, after which data serialized under the old shape fails to read back
 * with InvalidClassException.
 */
public class RedpacketInfo implements Serializable{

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

    public static class BodyEntity implements Serializable {

        /**
         * Null until setPageData is called; the page object and the user summary are set
         * independently, and either may be absent.
         */
        private PageDataEntity pageData;

        /**
         * int, so 0 when never set.
         */
        private int resultcode;

        private RedpacketUserEntity redpacketUser;
        private String resultinfo;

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

        public void setRedpacketUser(RedpacketUserEntity redpacketUser) {
            this.redpacketUser = redpacketUser;
        }

        public PageDataEntity getPageData() {
            return pageData;
        }

        public int getResultcode() {
            return resultcode;
        }

        public RedpacketUserEntity getRedpacketUser() {
            return redpacketUser;
        }

        /**
         * Summary fields are all Strings stored as given; no arithmetic ties them together, so
         * nothing guarantees that one equals a sum or difference of the others.
         */
        public static class RedpacketUserEntity implements Serializable{
            private String DJHB;
            private String KYHB;
            private String YXHHB;
            private String freezeHBJE;
            private String expendHBJE;
            private String YHK_ID;
            private String ZH_ID;
            private String usedHBJE;

            public String getKYHB() {
                return KYHB;
            }

            public void setKYHB(String KYHB) {
                this.KYHB = KYHB;
            }
            public void setDJHB(String DJHB) {
                this.DJHB = DJHB;
            }

            public void setYXHHB(String YXHHB) {
                this.YXHHB = YXHHB;
            }

            /**
             * getFreezeHBJE yields bean property freezeHBJE because Introspector lowers only the
             * leading F when the next letter is lower case, whereas getKYHB keeps KYHB unchanged
             * since its first two letters are both upper case.
             */
            public void setFreezeHBJE(String freezeHBJE) {
                this.freezeHBJE = freezeHBJE;
            }

            public void setExpendHBJE(String expendHBJE) {
                this.expendHBJE = expendHBJE;
            }

            public void setYHK_ID(String YHK_ID) {
                this.YHK_ID = YHK_ID;
            }

            public void setZH_ID(String ZH_ID) {
                this.ZH_ID = ZH_ID;
            }

            public void setUsedHBJE(String usedHBJE) {
                this.usedHBJE = usedHBJE;
            }

            public String getDJHB() {
                return DJHB;
            }

            public String getYXHHB() {
                return YXHHB;
            }

            public String getFreezeHBJE() {
                return freezeHBJE;
            }

            public String getExpendHBJE() {
                return expendHBJE;
            }

            public String getYHK_ID() {
                return YHK_ID;
            }

            public String getZH_ID() {
                return ZH_ID;
            }

            public String getUsedHBJE() {
                return usedHBJE;
            }
        }

        /**
         * The four counters are plain ints, 0 when unset, and are never derived from each other or
         * from data; for example pageCount is not computed from totalCount and pageSize, and
         * data.size() is not checked against pageSize.
         */
        public static class PageDataEntity implements Serializable{
            private int pageCount;
            private int pageSize;
            private int totalCount;
            private int pageNum;

            /**
             * Null until set; the reference is stored as passed without copying, so later changes
             * to the caller's list show up in getData.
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
             * ZH_ID is reachable under two bean property names: ZH_ID through getZH_ID/setZH_ID,
             * and userid through getUserid/setUserid.
             */
            public static class DataEntity implements Serializable{
                private String CZSJ;
                private String HBJE;
                private String loandname;
                private String loandid;
                private String remark;
                private String YHK_ID;
                private String LSLX;
                private String ZH_ID;
                private String LSSJ;

                public String getZH_ID() {
                    return ZH_ID;
                }

                public void setZH_ID(String ZH_ID) {
                    this.ZH_ID = ZH_ID;
                }

                public String getLSSJ() {
                    return LSSJ;
                }

                public void setLSSJ(String LSSJ) {
                    this.LSSJ = LSSJ;
                }

                public void setCZSJ(String CZSJ) {
                    this.CZSJ = CZSJ;
                }

                public void setHBJE(String HBJE) {
                    this.HBJE = HBJE;
                }

                public void setLoandname(String loandname) {
                    this.loandname = loandname;
                }

                public void setLoandid(String loandid) {
                    this.loandid = loandid;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setYHK_ID(String YHK_ID) {
                    this.YHK_ID = YHK_ID;
                }

                public void setLSLX(String LSLX) {
                    this.LSLX = LSLX;
                }

                // Same field as ZH_ID
                public void setUserid(String ZH_ID) {
                    // A write through either setter overwrites the other: after setZH_ID("a") then
                    // setUserid("b"), both getZH_ID() and getUserid() return "b".
                    this.ZH_ID = ZH_ID;
                }

                public String getCZSJ() {
                    return CZSJ;
                }

                public String getHBJE() {
                    return HBJE;
                }

                public String getLoandname() {
                    return loandname;
                }

                public String getLoandid() {
                    return loandid;
                }

                public String getRemark() {
                    return remark;
                }

                public String getYHK_ID() {
                    return YHK_ID;
                }

                public String getLSLX() {
                    return LSLX;
                }

                /**
                 * Returns ZH_ID itself, so the result is whatever the last of setZH_ID or
                 * setUserid wrote.
                 */
                public String getUserid() {
                    return ZH_ID;
                }
            }
        }
    }
}
