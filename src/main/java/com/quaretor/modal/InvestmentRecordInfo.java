/*
 * Holds a paged list of investment records. The outer object keeps the compress and encrypt
 * strings and a BodyEntity; BodyEntity keeps the result code and text and a PageDataEntity;
 * PageDataEntity keeps paging counters and a list of DataEntity records. Every level implements
 * Serializable, so a filled tree can be written whole with Java serialization. The methods only
 * store and return values: nothing derives one field from another, and no setter checks its input.
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

/**
 * 我的投资
 */

public class InvestmentRecordInfo implements Serializable {

    private String compress;
    private String encrypt;
    /**
     * Null until setBody is called; readers must check it before walking down to pageData.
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
     * Serializable because writing the outer object also writes body, and each nested level in
     * turn. A non-serializable link anywhere in the chain would make writeObject throw
     * NotSerializableException.
     */
    public static class BodyEntity implements Serializable {

        private String resultinfo;
        private PageDataEntity pageData;
        /**
         * Primitive int, so an unset code reads 0.
         */
        private int resultcode;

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

        /**
         * Counters are stored independently of the list; nothing keeps totalCount or pageSize in
         * step with data.size(), and all four read 0 until set.
         */
        public static class PageDataEntity implements Serializable{

            private int pageCount;
            private int pageSize;
            private int totalCount;
            private int pageNum;
            /**
             * Stored by reference, not copied. When the page is serialized the list is written
             * with it, so both the list implementation and its elements must be serializable.
             * ArrayList qualifies, and DataEntity implements Serializable.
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
             * One investment record with 41 fields: 37 strings and four ints. Most accessors
             * repeat their field's name, but fourteen fields are reached only through
             * English-named accessors; for example, JRZNC is set through setBorrowerNickname.
             * Before editing an accessor, check which field its body assigns rather than relying
             * on its name.
             */
            public static class DataEntity implements Serializable{

                private String MQYTBJE;
                private String XYQYHLX;
                private String BTXTPLJ;
                private String YQTS;
                private String JYHSBJ;
                private String JYHSLX;
                private String YJHSLX;
                private String NHLL;
                private String JCJE;
                private String XYQYHJE;
                private String JKYT;
                private String TQHKFX;
                private String B_ID;
                private String ZTM;
                private String TZJL_ID;
                private String JXQ_ID;
                private String JXLL;
                /**
                 * SYGTZR_ID and TZR_ID are ints while the other _ID fields are strings; an unset
                 * int reads 0.
                 */
                private int SYGTZR_ID;
                private int TZR_ID;
                private String JRZNC;
                private String jsy;
                private String FBSJ;
                private String LX;
                /**
                 * SYHKQS and HKZQSL are the other two ints. Both read 0 until set, which cannot be
                 * told apart from a stored 0.
                 */
                private int SYHKQS;
                private int HKZQSL;
                private String JRZXYFS;
                private String TBSJ;
                private String JKBT;
                private String MQHKE;
                private String repayType;
                private String YJHSBJ;
                private String BTXTP_ID;
                private String XYGHKRQ;
                private String YHK_ID;
                private String HKZQDW;
                private String YQFX;
                private String JKZH_ID;
                private String ZE;
                private String HKFS;
                private String ZBJSSJ;
                /**
                 * The only field with an initial value: it starts as the preset string shown, not
                 * null, and getXqdsbx returns that text until setXqdsbx replaces it. The accessors
                 * spell it Xqdsbx with a lower-case final x, so the field name and the
                 * accessor-based name differ in the case of one letter.
                 */
                private String XqdsbX = "666.67";

                public String getJXQ_ID() {
                    return JXQ_ID;
                }

                public void setJXQ_ID(String JXQ_ID) {
                    this.JXQ_ID = JXQ_ID;
                }

                public String getJXLL() {
                    return JXLL;
                }

                public void setJXLL(String JXLL) {
                    this.JXLL = JXLL;
                }

                public String getXqdsbx() {

                    return XqdsbX;
                }

                /**
                 * Assigns without this because the parameter xqdsbx differs in case from the field
                 * XqdsbX.
                 */
                public void setXqdsbx(String xqdsbx) {
                    XqdsbX = xqdsbx;
                }
                public String getJsy() {
                    return jsy;
                }

                public void setJsy(String jsy) {
                    this.jsy = jsy;
                }
                public int getSYGTZR_ID() {
                    return SYGTZR_ID;
                }

                public void setSYGTZR_ID(int SYGTZR_ID) {
                    this.SYGTZR_ID = SYGTZR_ID;
                }
                public int getTZR_ID() {
                    return TZR_ID;
                }

                public void setTZR_ID(int TZR_ID) {
                    this.TZR_ID = TZR_ID;
                }
                public int getHKZQSL() {
                    return HKZQSL;
                }

                public void setHKZQSL(int HKZQSL) {
                    this.HKZQSL = HKZQSL;
                }
                public String getJKBT() {
                    return JKBT;
                }

                public void setJKBT(String JKBT) {
                    this.JKBT = JKBT;
                }
                public String getHKZQDW() {
                    return HKZQDW;
                }

                public void setHKZQDW(String HKZQDW) {
                    this.HKZQDW = HKZQDW;
                }
                public String getZE() {
                    return ZE;
                }

                public void setZE(String ZE) {
                    this.ZE = ZE;
                }
                public String getHKFS() {
                    return HKFS;
                }

                public void setHKFS(String HKFS) {
                    this.HKFS = HKFS;
                }
                public String getMQYTBJE() {
                    return MQYTBJE;
                }

                public void setMQYTBJE(String MQYTBJE) {
                    this.MQYTBJE = MQYTBJE;
                }
                public String getB_ID() {
                    return B_ID;
                }

                /**
                 * Assigns without this because the parameter b_ID differs in case from the field
                 * B_ID.
                 */
                public void setB_ID(String b_ID) {
                    B_ID = b_ID;
                }
                public String getXYQYHJE() {
                    return XYQYHJE;
                }

                public void setXYQYHJE(String XYQYHJE) {
                    this.XYQYHJE = XYQYHJE;
                }
                public String getXYQYHLX() {
                    return XYQYHLX;
                }

                public void setXYQYHLX(String XYQYHLX) {
                    this.XYQYHLX = XYQYHLX;
                }
                public String getNHLL() {
                    return NHLL;
                }

                public void setNHLL(String NHLL) {
                    this.NHLL = NHLL;
                }
                public String getTZJL_ID() {
                    return TZJL_ID;
                }

                public void setTZJL_ID(String TZJL_ID) {
                    this.TZJL_ID = TZJL_ID;
                }
                public String getZTM() {
                    return ZTM;
                }

                public void setZTM(String ZTM) {
                    this.ZTM = ZTM;
                }

                /**
                 * From here on, several pairs expose an upper-case field under an English name.
                 * setBorrowerNickname and getBorrowerNickname read and write JRZNC, so JavaBeans
                 * tools see a property borrowerNickname, while field-based mapping sees JRZNC.
                 */
                public void setBorrowerNickname(String JRZNC) {
                    this.JRZNC = JRZNC;
                }

                public void setReleaseTime(String FBSJ) {
                    this.FBSJ = FBSJ;
                }

                public void setLoanType(String LX) {
                    this.LX = LX;
                }

                public void setSYHKQS(int SYHKQS) {
                    this.SYHKQS = SYHKQS;
                }

                public void setBorrowerCreditPoint(String JRZXYFS) {
                    this.JRZXYFS = JRZXYFS;
                }

                public void setTBSJ(String TBSJ) {
                    this.TBSJ = TBSJ;
                }

                public void setMQHKE(String MQHKE) {
                    this.MQHKE = MQHKE;
                }

                public void setRepayType(String repayType) {
                    this.repayType = repayType;
                }

                /**
                 * Writes YJHSBJ, whereas setToBeCollectedPrincipal writes JYHSBJ. The two field
                 * names differ only in letter order, so check the assignment, not the method name,
                 * when editing.
                 */
                public void setCollectedPrincipal(String YJHSBJ) {
                    this.YJHSBJ = YJHSBJ;
                }

                /**
                 * Writes BTXTP_ID, while setLoanPortraitPath writes BTXTPLJ; the two field names
                 * differ only in their endings.
                 */
                public void setLoanPortraitId(String BTXTP_ID) {
                    this.BTXTP_ID = BTXTP_ID;
                }

                public void setXYGHKRQ(String XYGHKRQ) {
                    this.XYGHKRQ = XYGHKRQ;
                }

                public void setYHK_ID(String YHK_ID) {
                    this.YHK_ID = YHK_ID;
                }

                public void setOverDueInterest(String YQFX) {
                    this.YQFX = YQFX;
                }

                public void setBorrowerId(String JKZH_ID) {
                    this.JKZH_ID = JKZH_ID;
                }

                public void setOpenEndTime(String ZBJSSJ) {
                    this.ZBJSSJ = ZBJSSJ;
                }

                public void setLoanPortraitPath(String BTXTPLJ) {
                    this.BTXTPLJ = BTXTPLJ;
                }

                public void setOverDueDays(String YQTS) {
                    this.YQTS = YQTS;
                }

                public void setToBeCollectedPrincipal(String JYHSBJ) {
                    this.JYHSBJ = JYHSBJ;
                }

                /**
                 * JYHSLX keeps field-named accessors, while the similar YJHSLX is reached only
                 * through setCollectedInterest and getCollectedInterest.
                 */
                public void setJYHSLX(String JYHSLX) {
                    this.JYHSLX = JYHSLX;
                }

                public void setCollectedInterest(String YJHSLX) {
                    this.YJHSLX = YJHSLX;
                }

                public void setJCJE(String JCJE) {
                    this.JCJE = JCJE;
                }

                // Shares its field with setXYQYHJE.
                public void setNextPhasePrincipal(String XYQYHJE) {
                    this.XYQYHJE = XYQYHJE;
                }

                public void setBorrowType(String JKYT) {
                    this.JKYT = JKYT;
                }

                public void setTQHKFX(String TQHKFX) {
                    this.TQHKFX = TQHKFX;
                }

                /**
                 * The getters below pair with the English-named setters above, and each returns
                 * the field its setter wrote.
                 */
                public String getBorrowerNickname() {
                    return JRZNC;
                }

                public String getReleaseTime() {
                    return FBSJ;
                }

                public String getLoanType() {
                    return LX;
                }

                public int getSYHKQS() {
                    return SYHKQS;
                }

                public String getBorrowerCreditPoint() {
                    return JRZXYFS;
                }

                public String getTBSJ() {
                    return TBSJ;
                }

                public String getMQHKE() {
                    return MQHKE;
                }

                public String getRepayType() {
                    return repayType;
                }

                public String getCollectedPrincipal() {
                    return YJHSBJ;
                }

                public String getLoanPortraitId() {
                    return BTXTP_ID;
                }

                public String getXYGHKRQ() {
                    return XYGHKRQ;
                }

                public String getYHK_ID() {
                    return YHK_ID;
                }

                public String getOverDueInterest() {
                    return YQFX;
                }

                public String getBorrowerId() {
                    return JKZH_ID;
                }

                public String getOpenEndTime() {
                    return ZBJSSJ;
                }

                public String getLoanPortraitPath() {
                    return BTXTPLJ;
                }

                public String getOverDueDays() {
                    return YQTS;
                }

                public String getToBeCollectedPrincipal() {
                    return JYHSBJ;
                }

                public String getJYHSLX() {
                    return JYHSLX;
                }

                public String getCollectedInterest() {
                    return YJHSLX;
                }

                public String getJCJE() {
                    return JCJE;
                }

                /**
                 * Returns the same XYQYHJE value as getXYQYHJE, so the two getters always agree,
                 * and whichever of the two setters ran last decides the value.
                 */
                public String getNextPhasePrincipal() {
                    return XYQYHJE;
                }

                public String getBorrowType() {
                    return JKYT;
                }

                public String getTQHKFX() {
                    return TQHKFX;
                }

            }
        }
    }
}
