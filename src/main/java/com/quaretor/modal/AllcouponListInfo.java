/*
 * Plain data holder for a paged coupon list. The outer object carries compress and encrypt strings
 * and a body. The body carries resultcode, resultinfo and pageData, and pageData carries paging
 * counts and a list of DataEntity rows. Nothing here computes or checks values: each getter
 * returns what the matching setter stored, or the field's initial value.
 */
package com.quaretor.modal;

import java.util.List;

public class AllcouponListInfo {

    private String compress;
    private String encrypt;
    private BodyEntity body;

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

    public BodyEntity getBody() {
        return body;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    public static class BodyEntity {

        private PageDataEntity pageData;
        /**
         * A primitive int, so it reads 0 when no value was ever set, while resultinfo and pageData
         * read null.
         */
        private int resultcode;
        private String resultinfo;

        public PageDataEntity getPageData() {
            return pageData;
        }

        public void setPageData(PageDataEntity pageData) {
            this.pageData = pageData;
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

        /**
         * Paging figures and rows for one page. The four counts are ints that read 0 when unset,
         * and data stays null until setData is called.
         */
        public static class PageDataEntity {

            private int pageCount;
            private int pageSize;
            private int totalCount;
            private int pageNum;
            private List<DataEntity> data;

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

            public List<DataEntity> getData() {
                return data;
            }

            public void setData(List<DataEntity> data) {
                this.data = data;
            }

            /**
             * One coupon row. Most accessors carry short upper-case names while the fields behind
             * them have longer names; for example getSYRQ reads useDate and setMZ writes
             * faceValue. Renaming either side must keep each pair pointing at the same field.
             * Every field starts non-null, so a getter returns null only after its setter has
             * stored null.
             */
            public static class DataEntity {

                /**
                 * QTQX and SFDJSY are the only fields whose names match their accessors.
                 */
                private String QTQX="";
                private String SFDJSY="";
                private String useDate="";
                /**
                 * startDate and endDate start as runs of zero digits, eleven and twelve long,
                 * instead of the empty string most other fields use.
                 */
                private String startDate="00000000000";
                private String bId="";
                private String acquireDate="";
                private String faceValue="";
                private String endDate="000000000000";
                private String validPeriod="";
                private String interestDays="";
                private String couponType="";
                private String baseCoefficient="";
                private String activityName="";
                /**
                 * withdrawValue is the only field that starts as "1"; all others start as empty
                 * strings or runs of zeros.
                 */
                private String withdrawValue="1";
                private String deductAmount="";
                private String areaCode="";
                private String deptName="";
                private String usageCondition="";

                public String getQTQX() {
                    return QTQX;
                }

                public void setQTQX(String QTQX) {
                    this.QTQX = QTQX;
                }

                public String getSFDJSY() {
                    return SFDJSY;
                }

                public void setSFDJSY(String SFDJSY) {
                    this.SFDJSY = SFDJSY;
                }

                public String getSYRQ() {
                    return useDate;
                }

                public void setSYRQ(String SYRQ) {
                    this.useDate = SYRQ;
                }

                /**
                 * Backed by startDate, so it returns the eleven-zero default until set.
                 */
                public String getKSRQ() {
                    return startDate;
                }

                public void setKSRQ(String KSRQ) {
                    this.startDate = KSRQ;
                }

                /**
                 * B_ID maps to the lower-case field bId.
                 */
                public String getB_ID() {
                    return bId;
                }

                public void setB_ID(String B_ID) {
                    this.bId = B_ID;
                }

                public String getHQRQ() {
                    return acquireDate;
                }

                public void setHQRQ(String HQRQ) {
                    this.acquireDate = HQRQ;
                }

                public String getMZ() {
                    return faceValue;
                }

                public void setMZ(String MZ) {
                    this.faceValue = MZ;
                }

                /**
                 * Backed by endDate, so it returns the twelve-zero default until set.
                 */
                public String getJZRQ() {
                    return endDate;
                }

                public void setJZRQ(String JZRQ) {
                    this.endDate = JZRQ;
                }

                public String getGZXQ() {
                    return validPeriod;
                }

                public void setGZXQ(String GZXQ) {
                    this.validPeriod = GZXQ;
                }

                public String getJXTS() {
                    return interestDays;
                }

                public void setJXTS(String JXTS) {
                    this.interestDays = JXTS;
                }

                public String getYHQLB() {
                    return couponType;
                }

                public void setYHQLB(String YHQLB) {
                    this.couponType = YHQLB;
                }

                public String getJBXS() {
                    return baseCoefficient;
                }

                public void setJBXS(String JBXS) {
                    this.baseCoefficient = JBXS;
                }

                public String getHDMC() {
                    return activityName;
                }

                public void setHDMC(String HDMC) {
                    this.activityName = HDMC;
                }

                /**
                 * Backed by withdrawValue, so it returns "1" until set.
                 */
                public String getKTXMZ() {
                    return withdrawValue;
                }

                public void setKTXMZ(String KTXMZ) {
                    this.withdrawValue = KTXMZ;
                }

                public String getJCJE() {
                    return deductAmount;
                }

                public void setJCJE(String JCJE) {
                    this.deductAmount = JCJE;
                }

                /**
                 * QH maps to areaCode, and the BMC pair below maps to deptName.
                 */
                public String getQH() {
                    return areaCode;
                }

                public void setQH(String QH) {
                    this.areaCode = QH;
                }

                public String getBMC() {
                    return deptName;
                }

                public void setBMC(String BMC) {
                    this.deptName = BMC;
                }

                /**
                 * Backed by usageCondition, the last field of the row.
                 */
                public String getSYTJ() {
                    return usageCondition;
                }

                public void setSYTJ(String SYTJ) {
                    this.usageCondition = SYTJ;
                }
            }
        }
    }
}
