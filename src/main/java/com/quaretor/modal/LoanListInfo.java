/*
 * Holds a paged list response as two strings, compress and encrypt, beside a BodyEntity. The
 * BodyEntity has a result text, an int result code and a PageDataEntity. PageDataEntity pairs four
 * int paging counters with a list of DataEntity records. A DataEntity mixes private String fields
 * behind getters and setters with public long and String fields that also have accessors. Every
 * method only stores or returns a value. The one built-in default is the "N" preset on sfsyyhq,
 * and the int and long fields start at 0.
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the structure of this class.
 * Edits to its fields or to its nested classes break reading instances serialized before the edit.
 */
public class LoanListInfo implements Serializable{
    private String compress;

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

    private String encrypt;
    /**
     * Null until setBody runs, so getBody can return null and callers must check it before reading
     * pageData.
     */
    private BodyEntity body;

    public static class BodyEntity implements Serializable{
        private String resultinfo;
        /**
         * May be null even when resultcode is set, because nothing links the two fields.
         */
        private PageDataEntity pageData;
        /**
         * Primitive int, so an unset code reads as 0.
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
         * Static nested and Serializable, so it can be built and serialized without an enclosing
         * BodyEntity.
         */
        public static class PageDataEntity implements Serializable{
            /**
             * The four counters are independent ints defaulting to 0, and nothing derives one from
             * another. Setting totalCount to 25 and pageSize to 10 leaves pageCount at whatever
             * was set, or 0, not 3.
             */
            private int pageCount;
            private int pageSize;
            private int totalCount;
            private int pageNum;
            /**
             * Stored and returned by reference, so the list the caller passes is the list getData
             * hands out. Null is allowed, and an empty list stays empty.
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
             * Holds one list entry. Most members are Strings read back exactly as set, while xmpj
             * is an int and several m-prefixed fields are public longs.
             */
            public static class DataEntity implements Serializable{
                private String yhzId;
                private String txz;
                private String zdtzje;

                private String schedule;
                private String txy;
                private String nhll;
                private String sftqhk;
                private String tqhkxdq;
                private String tqhkfx;

                public String getSFSYYHQ() {
                    return sfsyyhq;
                }

                public void setSFSYYHQ(String SFSYYHQ) {
                    this.sfsyyhq = SFSYYHQ;
                }

                /**
                 * Starts as "N", so a fresh DataEntity reports "N" from getSFSYYHQ until
                 * setSFSYYHQ runs. Passing null to that setter replaces the preset with null.
                 */
                private String sfsyyhq="N";


                public String getSYBL() {
                    return sybl;
                }

                public void setSYBL(String SYBL) {
                    this.sybl = SYBL;
                }

                private String sybl;

                public String getSYJE() {
                    return syje;
                }

                public void setSYJE(String SYJE) {
                    this.syje = SYJE;
                }

                private String syje;

                private String borrowerNickname;

                private String xdqdw;
                /**
                 * Reached through the XMPJ_NAME accessors, so the bean property name and the field
                 * name differ.
                 */
                private String xmpjName;

                public String getXMPJ_NAME() {
                    return xmpjName;
                }

                public void setXMPJ_NAME(String XMPJ_NAME) {
                    this.xmpjName = XMPJ_NAME;
                }

                public int getXMPJ() {
                    return xmpj;
                }

                public void setXMPJ(int XMPJ) {
                    this.xmpj = XMPJ;
                }

                /**
                 * An int, unlike its String companion xmpjName, so it reads 0 when never set.
                 */
                private int xmpj;
                private String releaseTime;

                private String loanType;
                private String istop;
                private String djskbsj;
                private String nowDate;
                private String sftyb;
                private String hdbmc;
                private String qtje;
                private String jkbt;
                private String hkzqdw;
                private String bcpId;
                private String hkfs;
                private String hkzqsl;
                private String ze;
                private String dzje;
                private String loanPortraitId;
                private String borrowerId;

                /**
                 * Exposes field mDayCountTime under the bean property name dayCountTime, so
                 * accessor-based and field-based tools see different names.
                 */
                public long getDayCountTime() {
                    return mDayCountTime;
                }

                public void setDayCountTime(long mDayCountTime) {
                    this.mDayCountTime = mDayCountTime;
                }

                /**
                 * This field is public, so code can write it directly and bypass setDayCountTime.
                 * Both paths change the same value.
                 */
                public long mDayCountTime;

                /**
                 * The accessor name getmCountTime gives the bean property mCountTime, which
                 * matches the field name, unlike the dayCountTime pair above.
                 */
                public long getmCountTime() {
                    return mCountTime;
                }

                public void setmCountTime(long mCountTime) {
                    this.mCountTime = mCountTime;
                }

                /**
                 * The public long fields here and below start at 0. They are not transient, so
                 * Java serialization writes them along with the private fields.
                 */
                public long mCountTime;

                public String getmSCD() {
                    return mSCD;
                }

                public void setmSCD(String mSCD) {
                    this.mSCD = mSCD;
                }

                /**
                 * Public String field that is null until written through setmSCD or directly.
                 */
                public String mSCD;

                public long getmD() {
                    return mD;
                }

                public void setmD(long mD) {
                    this.mD = mD;
                }

                /**
                 * Public long field with a matching accessor pair. Like mH, mM and mS below, it
                 * can be written without its setter.
                 */
                public long mD;

                public long getmH() {
                    return mH;
                }

                public void setmH(long mH) {
                    this.mH = mH;
                }

                public long mH;
                public long getmM() {
                    return mM;
                }

                public void setmM(long mM) {
                    this.mM = mM;
                }

                public long mM;

                public long getmS() {
                    return mS;
                }

                public void setmS(long mS) {
                    this.mS = mS;
                }

                public long mS;

                public String getmT() {
                    return mT;
                }

                public void setmT(String mT) {
                    this.mT = mT;
                }

                /**
                 * Public String field. It is null when never assigned, because no initializer is
                 * given.
                 */
                public String mT;

                public String getMQYTBJE() {
                    return mqytbje;
                }

                public void setMQYTBJE(String MQYTBJE) {
                    this.mqytbje = MQYTBJE;
                }

                /**
                 * The MQYTBJE accessors read and write field mqytbje, so the accessor and field
                 * names differ only by case.
                 */
                private String mqytbje;
                private String kbsj;
                private String ztm;

                public void setYHZ_ID(String YHZ_ID) {
                    this.yhzId = YHZ_ID;
                }

                public void setSchedule(String schedule) {
                    this.schedule = schedule;
                }

                public void setSFTQHK(String SFTQHK) {
                    this.sftqhk = SFTQHK;
                }

                public void setTQHKXDQ(String TQHKXDQ) {
                    this.tqhkxdq = TQHKXDQ;
                }

                public void setTQHKFX(String TQHKFX) {
                    this.tqhkfx = TQHKFX;
                }

                public String getBorrowerNickname() {
                    return borrowerNickname;
                }

                public String getXDQDW() {
                    return xdqdw;
                }

                public String getReleaseTime() {
                    return releaseTime;
                }

                public String getLoanType() {
                    return loanType;
                }

                public String getIstop() {
                    return istop;
                }

                public String getLoanPortraitId() {
                    return loanPortraitId;
                }

                public String getBorrowerId() {
                    return borrowerId;
                }

                public String getYHZ_ID() {
                    return yhzId;
                }

                public String getSchedule() {
                    return schedule;
                }

                public String getSFTQHK() {
                    return sftqhk;
                }

                public String getTQHKXDQ() {
                    return tqhkxdq;
                }

                public String getTQHKFX() {
                    return tqhkfx;
                }

                /**
                 * Setter parameters such as JRZNC or FBSJ differ from the fields they fill. Only
                 * the setter's method name defines the bean property, here borrowerNickname.
                 */
                public void setBorrowerNickname(String JRZNC) {
                    this.borrowerNickname = JRZNC;
                }

                public void setXDQDW(String XDQDW) {
                    this.xdqdw = XDQDW;
                }

                public void setReleaseTime(String FBSJ) {
                    this.releaseTime = FBSJ;
                }

                public void setLoanType(String LX) {
                    this.loanType = LX;
                }

                public void setIstop(String SFZD) {
                    this.istop = SFZD;
                }

                public void setLoanPortraitId(String BTXTP_ID) {
                    this.loanPortraitId = BTXTP_ID;
                }

                /**
                 * Stores the borrower id into borrowerId, and getBorrowerId returns it unchanged.
                 */
                public void setBorrowerId(String JKZH_ID) {
                    this.borrowerId = JKZH_ID;
                }
                public String getZTM() {
                    return ztm;
                }

                public void setZTM(String ZTM) {
                    this.ztm = ZTM;
                }

                public String getDJSKBSJ() {
                    return djskbsj;
                }

                public void setDJSKBSJ(String DJSKBSJ) {
                    this.djskbsj = DJSKBSJ;
                }
                public String getNowDate() {
                    return nowDate;
                }

                public void setNowDate(String nowDate) {
                    this.nowDate = nowDate;
                }


                public String getSFTYB() {
                    return sftyb;
                }

                public void setSFTYB(String SFTYB) {
                    this.sftyb = SFTYB;
                }


                public String getHDBMC() {
                    return hdbmc;
                }

                public void setHDBMC(String HDBMC) {
                    this.hdbmc = HDBMC;
                }

                public String getQTJE() {
                    return qtje;
                }

                public void setQTJE(String QTJE) {
                    this.qtje = QTJE;
                }

                 public String getJKBT() {
                    return jkbt;
                }

                public void setJKBT(String JKBT) {
                    this.jkbt = JKBT;
                }

                 public String getHKZQDW() {
                    return hkzqdw;
                }

                public void setHKZQDW(String HKZQDW) {
                    this.hkzqdw = HKZQDW;
                }

                public String getBCP_ID() {
                    return bcpId;
                }

                public void setBCP_ID(String BCP_ID) {
                    this.bcpId = BCP_ID;
                }

                public String getHKFS() {
                    return hkfs;
                }

                public void setHKFS(String HKFS) {
                    this.hkfs = HKFS;
                }

                 public String getHKZQSL() {
                    return hkzqsl;
                }

                public void setHKZQSL(String HKZQSL) {
                    this.hkzqsl = HKZQSL;
                }

                public String getZE() {
                    return ze;
                }

                public void setZE(String ZE) {
                    this.ze = ZE;
                }

                 public String getDZJE() {
                    return dzje;
                }

                public void setDZJE(String DZJE) {
                    this.dzje = DZJE;
                }

                public String getTXZ() {
                    return txz;
                }

                public void setTXZ(String TXZ) {
                    this.txz = TXZ;
                }

                public String getZDTZJE() {
                    return zdtzje;
                }

                public void setZDTZJE(String ZDTZJE) {
                    this.zdtzje = ZDTZJE;
                }

                public String getTXY() {
                    return txy;
                }

                public void setTXY(String TXY) {
                    this.txy = TXY;
                }

                /**
                 * Returns nhll, whose setter sits further down. Method order in the class has no
                 * effect on behaviour.
                 */
                public String getNHLL() {
                    return nhll;
                }
                public String getKBSJ() {
                    return kbsj;
                }

                public void setKBSJ(String KBSJ) {
                    this.kbsj = KBSJ;
                }

                public void setNHLL(String NHLL) {
                    this.nhll = NHLL;
                }

                /**
                 * The B_ID accessors map onto field bId, which is declared last in the class. Java
                 * allows that because field names resolve across the whole class body.
                 */
                public String getB_ID() {
                    return bId;
                }

                public void setB_ID(String b_ID) {
                    this.bId = b_ID;
                }

                private String bId;
            }
        }
    }
}
