/*
 * Serializable holder for a paged list result. It holds compress and encrypt strings, a body with
 * resultcode, resultinfo and a page object, and a page that carries paging counters and a list of
 * entries. Every nested type is static and Serializable, so the tree can be built piece by piece
 * and written with Java serialization. The accessors only store and return fields; nothing checks
 * that pageNum, pageSize, pageCount and totalCount agree with each other or with the size of data.
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

public class DebtListInfo implements Serializable{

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

    public static class BodyEntity implements Serializable{

        private int resultcode;
        /**
         * Null until setPageData is called, so a chain such as getPageData().getData() needs a
         * null check at each level.
         */
        private PageDataEntity pageData;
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

        public PageDataEntity getPageData() {
            return pageData;
        }

        public int getResultcode() {
            return resultcode;
        }

        public static class PageDataEntity implements Serializable{

            /**
             * All four counters are plain ints defaulting to 0, so a missing value cannot be told
             * apart from a real 0.
             */
            private int pageCount;
            private int pageSize;
            private int totalCount;
            private int pageNum;
            /**
             * Serializing the page also serializes this list, so it only succeeds when the List
             * implementation stored here is itself serializable. The list is kept and returned by
             * reference.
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
             * One entry of the page. Every field is a string except zqjyzrl, and none is parsed or
             * checked.
             */
            public static class DataEntity implements Serializable{

                private String tzjlId;
                private String borrowerId;
                /**
                 * Accessor-based and field-based binding agree on the names toBeCollectedPrincipal
                 * and toBeCollectedInterest. They disagree for tzjlId, which the accessors expose
                 * as TZJL_ID.
                 */
                private String toBeCollectedPrincipal;
                private String toBeCollectedInterest;
                private String xsjg;
                private String syhkqs;
                private String hkzqsl;
                private String hkzqdw;
                private String jkbt;
                private String hkfs;
                /**
                 * Boxed Double initialised to 0.0. setZQJYZRL may store null, and unboxing that
                 * value later throws NullPointerException.
                 */
                private Double zqjyzrl=0.0;
                /**
                 * Has no initial value. JavaBeans naming exposes it as b_ID through getB_ID, so
                 * field-based and accessor-based binding see different names.
                 */
                private String bId;
                /**
                 * Has no default, and getPracticalRate returns the stored value as is. An unset
                 * rate therefore reads back as null here, not "0.00" as in the detail holder's
                 * loan entries.
                 */
                private String practicalRate;


                public String getHKFS() {
                    return hkfs;
                }

                public void setHKFS(String HKFS) {
                    this.hkfs = HKFS;
                }


                public Double getZQJYZRL() {
                    return zqjyzrl;
                }

                public void setZQJYZRL(Double ZQJYZRL) {
                    this.zqjyzrl = ZQJYZRL;
                }

                public String getJKBT() {
                    return jkbt;
                }

                public void setJKBT(String JKBT) {
                    this.jkbt = JKBT;
                }



                public String getHKZQSL() {
                    return hkzqsl;
                }

                public void setHKZQSL(String HKZQSL) {
                    this.hkzqsl = HKZQSL;
                }

                public String getHKZQDW() {
                    return hkzqdw;
                }

                public void setHKZQDW(String HKZQDW) {
                    this.hkzqdw = HKZQDW;
                }


                public void setToBeCollectedPrincipal(String JYHSBJ) {
                    this.toBeCollectedPrincipal = JYHSBJ;
                }

                public void setBorrowerId(String JKZH_ID) {
                    this.borrowerId = JKZH_ID;
                }



                public void setToBeCollectedInterest(String JYHSLX) {
                    this.toBeCollectedInterest = JYHSLX;
                }

                public void setSYHKQS(String SYHKQS) {
                    this.syhkqs = SYHKQS;
                }


                public void setPracticalRate(String practicalRate) {
                    this.practicalRate = practicalRate;
                }

                public void setXSJG(String XSJG) {
                    this.xsjg = XSJG;
                }

                public void setTZJL_ID(String TZJL_ID) {
                    this.tzjlId = TZJL_ID;
                }

                public String getToBeCollectedPrincipal() {
                    return toBeCollectedPrincipal;
                }

                public String getBorrowerId() {
                    return borrowerId;
                }

                public String getToBeCollectedInterest() {
                    return toBeCollectedInterest;
                }

                public String getSYHKQS() {
                    return syhkqs;
                }

                public String getPracticalRate() {
                    return practicalRate;
                }

                public String getXSJG() {
                    return xsjg;
                }

                public String getTZJL_ID() {
                    return tzjlId;
                }

                public String getB_ID() {
                    return bId;
                }

                public void setB_ID(String b_ID) {
                    this.bId = b_ID;
                }
            }
        }
    }
}
