/*
 * Holds a loan list response as plain data: an outer envelope with compress and encrypt strings
 * and a body, and the body carries a result code, result text and a list of loan entries. No
 * method computes anything. Values go in through a setter and come out of the matching getter
 * unchanged. The outer class and both nested classes implement Serializable, so every
 * non-transient field is part of the serialized form, including the public counters on each loan
 * entry.
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

public class LoanTopInfo implements Serializable {

    /**
     * compress and encrypt are kept as raw strings, and nothing here reads them to change how body
     * is stored or returned.
     */
    private String compress;
    private String encrypt;
    /**
     * Stays null until setBody is called, so getBody can return null.
     */
    private BodyEntity body;

    /**
     * No setter in this file validates its argument, so null, empty or malformed strings are
     * stored exactly as given.
     */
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
     * Static nested, so it can be created without a LoanTopInfo instance.
     */
    public static class BodyEntity implements Serializable{

        private String resultinfo;
        /**
         * A primitive int, so a body whose setter was never called reports 0 rather than null.
         */
        private int resultcode;
        /**
         * The list reference is stored as given and handed back by getLoanList without a copy, so
         * changes made through either reference show through the other; it is null until set.
         */
        private List<LoanListEntity> loanList;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setLoanList(List<LoanListEntity> loanList) {
            this.loanList = loanList;
        }

        public int getResultcode() {
            return resultcode;
        }

        public List<LoanListEntity> getLoanList() {
            return loanList;
        }

        /**
         * One loan entry. Most String fields start at "0", sfsyyhq starts at "N", and xmpj and
         * xmpjName start at "". A getter therefore returns that default rather than null when its
         * setter was never called. nowDate, djskbsj, hdbmc and sftyb have no initializer and read
         * null until set.
         */
        public static class LoanListEntity  implements Serializable{
            private String nowDate;
            private String djskbsj;             //截至时间
            private String hdbmc;               //标签
            private String sftyb;              //是否提醒标
            /**
             * Its default is "N" rather than the "0" used by most neighbours, so a check against
             * "0" does not match an entry that was never set.
             */
            private String sfsyyhq="N";          //是否使用优惠券
            private String sybl="0";             //使用比例
            private String syje="0";             //使用金额
            private String xmpj="";             //项目评级  字符串
            private String xmpjName="";
            private String borrowerNickname="0";
            private String borrowerId="0";
            private String ze="0";
            private String loanType="0";
            private String hkfs="0";
            private String hkzqsl="0";
            private String jkbt="0";
            private String mqytbje="0";
            private String yhzId="0";
            private String txz="0";
            /**
             * Stored as a String, default "0"; anything doing arithmetic on it must parse it
             * first, and nothing here checks that it is numeric.
             */
            private String schedule="0";   //百分比
            private String txy="0";   //天
            private String nhll="0";
            private String istop="0";
            private String qtje="0";
            private String loanPortraitId="0";
            private String kbsj="0";
            private String bId="0";
            private String hkzqdw="0";
            private String bcpId="0";
            private String ztm="0";

            /**
             * The counter fields from here down are public and also have getters and setters, so
             * they can be changed either way. No code in this class derives one of them from
             * another, so they stay consistent only if the caller keeps them so.
             */
            public long   mCountTime;//当前累计时长（秒）
            public String  mSCD;//累计时长单位  赠送  S 减少D
            /**
             * Not transient, so it is written out with the rest of the entry when the object is
             * serialized.
             */
            public long   mDayCountTime;//当前累计时长（天数）（本地用）
            public long mD,mH,mM,mS;
            public String mT;//是天H时M分S秒

            /**
             * Accessor names in this class often differ from the field they touch (getSYBL reads
             * sybl, getB_ID reads bId), so trace a value by its accessor name, not its field name.
             */
            public String getSYBL() {
                return sybl;
            }


            public void setSYBL(String SYBL) {
                this.sybl = SYBL;
            }

            public String getSYJE() {
                return syje;
            }

            public void setSYJE(String SYJE) {
                this.syje = SYJE;
            }

            /**
             * getDayCountTime and setDayCountTime drop the m prefix used by the other counter
             * accessors, yet still read and write mDayCountTime.
             */
            public long getDayCountTime() {
                return mDayCountTime;
            }

            public void setDayCountTime(long mDayCountTime) {
                this.mDayCountTime = mDayCountTime;
            }

            /**
             * Returns the raw stored count; nothing here converts it into days or into the
             * separate parts.
             */
            public long getmCountTime() {
                return mCountTime;
            }

            public void setmCountTime(long mCountTime) {
                this.mCountTime = mCountTime;
            }

            public String getmSCD() {
                return mSCD;
            }

            public void setmSCD(String mSCD) {
                this.mSCD = mSCD;
            }

            public long getmD() {
                return mD;
            }

            public void setmD(long mD) {
                this.mD = mD;
            }

            public long getmH() {
                return mH;
            }

            public void setmH(long mH) {
                this.mH = mH;
            }

            public long getmM() {
                return mM;
            }

            public void setmM(long mM) {
                this.mM = mM;
            }

            public long getmS() {
                return mS;
            }

            public void setmS(long mS) {
                this.mS = mS;
            }

            public String getmT() {
                return mT;
            }

            public void setmT(String mT) {
                this.mT = mT;
            }

            public String getSFSYYHQ() {
                return sfsyyhq;
            }

            public void setSFSYYHQ(String SFSYYHQ) {
                this.sfsyyhq = SFSYYHQ;
            }

            public String getXMPJ_NAME() {
                return xmpjName;
            }

            public void setXMPJ_NAME(String XMPJ_NAME) {
                this.xmpjName = XMPJ_NAME;
            }

            public String getXMPJ() {
                return xmpj;
            }

            public void setXMPJ(String XMPJ) {
                this.xmpj = XMPJ;
            }

            public String getDJSKBSJ() {
                return djskbsj;
            }

            public void setDJSKBSJ(String DJSKBSJ) {
                this.djskbsj = DJSKBSJ;
            }



            /**
             * nowDate has no default, so this returns null until setNowDate runs.
             */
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

            public String getHKFS() {
                return hkfs;
            }

            public void setHKFS(String HKFS) {
                this.hkfs = HKFS;
            }
            public String getZE() {
                return ze;
            }

            public void setZE(String ZE) {
                this.ze = ZE;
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
            public String getTXZ() {
                return txz;
            }

            public void setTXZ(String TXZ) {
                this.txz = TXZ;
            }

            public String getTXY() {
                return txy;
            }

            public void setTXY(String TXY) {
                this.txy = TXY;
            }

            public String getNHLL() {
                return nhll;
            }

            public void setNHLL(String NHLL) {
                this.nhll = NHLL;
            }

            public String getQTJE() {
                return qtje;
            }

            public void setQTJE(String QTJE) {
                this.qtje = QTJE;
            }
            public String getB_ID() {
                return bId;
            }

            public void setB_ID(String b_ID) {
                this.bId = b_ID;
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

            /**
             * The parameter names of these setters (JRZNC, JKZH_ID, LX, SFZD, BTXTP_ID) differ
             * from both the field and the accessor names; only the field being assigned matters.
             */
            public void setBorrowerNickname(String JRZNC) {
                this.borrowerNickname = JRZNC;
            }

            public void setBorrowerId(String JKZH_ID) {
                this.borrowerId = JKZH_ID;
            }

            public void setLoanType(String LX) {
                this.loanType = LX;
            }
            public String getMQYTBJE() {
                return mqytbje;
            }

            public void setMQYTBJE(String MQYTBJE) {
                this.mqytbje = MQYTBJE;
            }

            public void setYHZ_ID(String YHZ_ID) {
                this.yhzId = YHZ_ID;
            }

            public void setSchedule(String schedule) {
                this.schedule = schedule;
            }

            /**
             * setIstop writes istop, which getIstop returns; an unset entry reads "0".
             */
            public void setIstop(String SFZD) {
                this.istop = SFZD;
            }

            public void setLoanPortraitId(String BTXTP_ID) {
                this.loanPortraitId = BTXTP_ID;
            }

            public String getBorrowerNickname() {
                return borrowerNickname;
            }

            public String getBorrowerId() {
                return borrowerId;
            }

            public String getLoanType() {
                return loanType;
            }

            public String getYHZ_ID() {
                return yhzId;
            }

            public String getSchedule() {
                return schedule;
            }

            public String getIstop() {
                return istop;
            }

            public String getLoanPortraitId() {
                return loanPortraitId;
            }

            /**
             * kbsj defaults to "0", while djskbsj, a separate field, defaults to null.
             */
            public String getKBSJ() {
                return kbsj;
            }

            public void setKBSJ(String KBSJ) {
                this.kbsj = KBSJ;
            }
            public String getZTM() {
                return ztm;
            }

            public void setZTM(String ZTM) {
                this.ztm = ZTM;
            }
        }
    }
}
