/*
 * Serializable holder in three levels. The outer object keeps the compress and encrypt strings and
 * a BodyEntity. The body keeps an int result code, result text, levelDesc, levelName, signAccount
 * and two nested objects, CurrUserEntity and BankcardBindEntity. In those nested objects many
 * accessor names differ from the field names: setSFZH writes idCardNo and getZH_ID reads
 * accountId. JavaBeans property names therefore follow the accessors, not the fields. No method
 * derives or checks anything, and every class implements Serializable without a declared
 * serialVersionUID.
 */
package com.quaretor.modal;

import java.io.Serializable;

public class UerVerifyInfo implements Serializable {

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
     * Static nested and Serializable, so it can be created on its own and serialized together with
     * the outer object.
     */
    public static class BodyEntity implements Serializable {

        /**
         * Holds a single BankcardBindEntity, not a collection, so a body carries at most one card
         * object, and it stays null until setBankcardBind is called.
         */
        private BankcardBindEntity bankcardBind;

        private CurrUserEntity currUser;
        /**
         * Primitive int, so an unset result code reads as 0 and cannot be told apart from a real
         * 0.
         */
        private int resultcode;
        private String levelDesc;
        private String levelName;
        /**
         * signAccount, levelDesc and levelName are plain strings with accessors matching their
         * names, so their bean properties equal the field names.
         */
        private String signAccount;
        private String resultinfo;


        public String getSignAccount() {
            return signAccount;
        }

        public void setSignAccount(String signAccount) {
            this.signAccount = signAccount;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public void setLevelDesc(String levelDesc) {
            this.levelDesc = levelDesc;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setBankcardBind(BankcardBindEntity bankcardBind) {
            this.bankcardBind = bankcardBind;
        }

        public void setCurrUser(CurrUserEntity currUser) {
            this.currUser = currUser;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public BankcardBindEntity getBankcardBind() {
            return bankcardBind;
        }

        public CurrUserEntity getCurrUser() {
            return currUser;
        }

        public int getResultcode() {
            return resultcode;
        }

        /**
         * Accessor names and field names only partly match here. getCity and city match, but
         * setSJH and getSJH read and write mobileNumber. A mapper that goes by JavaBeans
         * properties sees keys such as SJH and BANK_RESERVE_MOBILE. A mapper that reads fields
         * sees mobileNumber and bankReserveMobile for the same data.
         */
        public static class CurrUserEntity implements Serializable {
            private String lastLoginTime;
            private String forbidStatus;
            private String qqAccessToken;
            private String frozenBiddingCash;
            private String idVerifyLimit;
            /**
             * Written by setKHFS but read by getOpenaccounttype. Bean introspection therefore sees
             * a write-only property KHFS and a read-only property openaccounttype instead of one
             * read-write pair.
             */
            private String openAccountType;
            private String staffId;
            private String accountStatus;
            private String bankReserveMobile;
            private String raffleCount;
            private String city;
            private String idCardNo;
            private String js;
            /**
             * Kept as a String, while kyxjye below is a double, so the two are handled differently
             * when set and read.
             */
            private String ldktxye;
            private String activated;
            private String origin;
            private String referee;
            private String hfzh;
            private String securityLevel;
            /**
             * The only non-String field in this class. It reads 0.0 when unset and carries binary
             * floating-point rounding, so for example 0.1 + 0.2 stored here reads back as
             * 0.30000000000000004.
             */
            private String vobankId;
            private double kyxjye;
            private String qqUid;
            private String email;
            private String weiboAccessToken;
            private String registerTime;
            private String nickName;
            private String mobileNumber;
            private String portrait;
            private String accountId;
            private String albumCapacity;
            private String weiboUid;
            private String vipFlag;
            private String realName;
            private String validityTime;

            /**
             * Under JavaBeans naming the property is BANK_RESERVE_MOBILE. When the first two
             * letters after get are both upper case, the name is kept as is rather than
             * lower-cased. The underlying field is bankReserveMobile.
             */
            public String getBANK_RESERVE_MOBILE() {
                return bankReserveMobile;
            }

            public void setBANK_RESERVE_MOBILE(String BANK_RESERVE_MOBILE) {
                this.bankReserveMobile = BANK_RESERVE_MOBILE;
            }

            /**
             * getSF_Vip and setSF_Vip form the property SF_Vip over the field vipFlag. The flag is
             * a String, not a boolean, so no true/false conversion happens here.
             */
            public String getSF_Vip() {
                return vipFlag;
            }

            public void setSF_Vip(String SF_Vip) {
                this.vipFlag = SF_Vip;
            }

            /**
             * SXSJ maps to the field validityTime, stored as text; no date parsing or comparison
             * happens in this class.
             */
            public String getSXSJ() {
                return validityTime;
            }

            public void setSXSJ(String SXSJ) {
                this.validityTime = SXSJ;
            }

            public String getLDKTXYE() {
                return ldktxye;
            }

            public void setLDKTXYE(String LDKTXYE) {
                this.ldktxye = LDKTXYE;
            }

            public String getACTIVATED() {
                return activated;
            }

            public void setACTIVATED(String ACTIVATED) {
                this.activated = ACTIVATED;
            }

            /**
             * Writes openAccountType, whose getter is getOpenaccounttype near the end of the class
             * rather than getKHFS.
             */
            public void setKHFS(String KHFS) {
                this.openAccountType = KHFS;
            }

            /**
             * The parameter name KCJCS differs from the property, but setRaffleCount and
             * getRaffleCount still pair up as raffleCount. The count stays a String and is never
             * parsed as a number.
             */
            public void setRaffleCount(String KCJCS) {
                this.raffleCount = KCJCS;
            }

            public void setCity(String SZCS) {
                this.city = SZCS;
            }

            public void setSFZH(String SFZH) {
                this.idCardNo = SFZH;
            }

            public String getZTM() {
                return accountStatus;
            }

            public void setZTM(String ZTM) {
                this.accountStatus = ZTM;
            }

            public void setJS(String JS) {
                this.js = JS;
            }

            public void setOrigin(String JKYHQD) {
                this.origin = JKYHQD;
            }

            public void setReferee(String TJRYHM) {
                this.referee = TJRYHM;
            }

            public void setHFZH(String HFZH) {
                this.hfzh = HFZH;
            }

            public void setSecurityLevel(String AQDJ) {
                this.securityLevel = AQDJ;
            }

            public void setVobankId(String ZCQD) {
                this.vobankId = ZCQD;
            }

            /**
             * setKYXJYE and getKYXJYE give the property KYXJYE over the field kyxjye, using double
             * on both sides.
             */
            public void setKYXJYE(double KYXJYE) {
                this.kyxjye = KYXJYE;
            }

            /**
             * setQqUId and getQqUId give the property qqUId, with a capital I, while the field is
             * qqUid. weiboUId and weiboUid differ the same way, so field-based and accessor-based
             * mapping use different keys.
             */
            public void setQqUId(String qqUId) {
                this.qqUid = qqUId;
            }

            public void setEmail(String YJ) {
                this.email = YJ;
            }

            public void setWeiboAccessToken(String XLWB_AccessToken) {
                this.weiboAccessToken = XLWB_AccessToken;
            }

            public void setRegisterTime(String ZCSJ) {
                this.registerTime = ZCSJ;
            }

            public void setNickName(String YHNC) {
                this.nickName = YHNC;
            }

            /**
             * setSJH writes mobileNumber, a different field from bankReserveMobile. The two are
             * never synchronized, so one can be set while the other stays null.
             */
            public void setSJH(String SJH) {
                this.mobileNumber = SJH;
            }

            public void setPortrait(String TX_ID) {
                this.portrait = TX_ID;
            }

            /**
             * setZH_ID writes this class's accountId. BankcardBindEntity has its own accountId
             * with the same ZH_ID accessor names, and nothing keeps the two equal.
             */
            public void setZH_ID(String ZH_ID) {
                this.accountId = ZH_ID;
            }

            public void setAlbumCapacity(String GRXCRL) {
                this.albumCapacity = GRXCRL;
            }

            public void setWeiboUId(String weiboUId) {
                this.weiboUid = weiboUId;
            }

            public void setZSXM(String ZSXM) {
                this.realName = ZSXM;
            }

            public void setLastLoginTime(String ZHDLSJ) {
                this.lastLoginTime = ZHDLSJ;
            }

            public void setForbidStatus(String JZZT) {
                this.forbidStatus = JZZT;
            }

            public void setQqAccessToken(String qqAccessToken) {
                this.qqAccessToken = qqAccessToken;
            }

            /**
             * frozenBiddingCash stays a String with no numeric parsing, unlike kyxjye, which is a
             * double.
             */
            public void setFrozenBiddingCash(String YDJTBZXJ) {
                this.frozenBiddingCash = YDJTBZXJ;
            }

            public void setIdVerifyLimit(String GZTYZCS) {
                this.idVerifyLimit = GZTYZCS;
            }

            public void setStaffId(String SSKHJL_ID) {
                this.staffId = SSKHJL_ID;
            }

            public String getRaffleCount() {
                return raffleCount;
            }

            public String getCity() {
                return city;
            }

            public String getSFZH() {
                return idCardNo;
            }

            public String getJS() {
                return js;
            }

            public String getOrigin() {
                return origin;
            }

            public String getReferee() {
                return referee;
            }

            public String getHFZH() {
                return hfzh;
            }

            public String getSecurityLevel() {
                return securityLevel;
            }

            public String getVobankId() {
                return vobankId;
            }

            public double getKYXJYE() {
                return kyxjye;
            }

            public String getQqUId() {
                return qqUid;
            }

            public String getEmail() {
                return email;
            }

            public String getWeiboAccessToken() {
                return weiboAccessToken;
            }

            public String getRegisterTime() {
                return registerTime;
            }

            public String getNickName() {
                return nickName;
            }

            public String getSJH() {
                return mobileNumber;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getZH_ID() {
                return accountId;
            }

            public String getAlbumCapacity() {
                return albumCapacity;
            }

            public String getWeiboUId() {
                return weiboUid;
            }

            public String getZSXM() {
                return realName;
            }

            public String getLastLoginTime() {
                return lastLoginTime;
            }

            public String getForbidStatus() {
                return forbidStatus;
            }

            public String getQqAccessToken() {
                return qqAccessToken;
            }

            public String getFrozenBiddingCash() {
                return frozenBiddingCash;
            }

            public String getIdVerifyLimit() {
                return idVerifyLimit;
            }

            /**
             * The getter for the field that setKHFS fills. Because its name does not match KHFS,
             * reading and writing this value go through differently named properties.
             */
            public String getOpenaccounttype() {
                return openAccountType;
            }

            public String getStaffId() {
                return staffId;
            }
        }

        /**
         * Holds one card binding as ten string fields, most reached through accessors whose names
         * differ from the fields: setYHKH and getYHKH for bankCardNo, setSFMRTX and getSFMRTX for
         * defaultFlag. Under JavaBeans the properties are named after the accessors, for example
         * YHKH and SFKJK.
         */
        public static class BankcardBindEntity implements Serializable {
            private String bankCode;
            private String hfBankCode;
            /**
             * defaultFlag and quickPayFlag are strings, so no conversion to boolean happens and
             * any text set is returned unchanged.
             */
            private String defaultFlag;
            /**
             * createTime is kept as text; this class never parses or formats it as a date.
             */
            private String createTime;
            private String userRealName;
            private String bankCardId;
            private String accountBankName;
            private String accountId;
            private String bankCardNo;
            private String quickPayFlag;

            /**
             * The accessor pair SFKJK reads and writes quickPayFlag; it sits above the other
             * accessors, but declaration order has no effect.
             */
            public String getSFKJK() {
                return quickPayFlag;
            }

            public void setSFKJK(String SFKJK) {
                this.quickPayFlag = SFKJK;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            /**
             * setHFYHDM writes hfBankCode, a field separate from bankCode. The two codes are
             * stored independently and nothing here derives one from the other.
             */
            public void setHFYHDM(String HFYHDM) {
                this.hfBankCode = HFYHDM;
            }

            public void setSFMRTX(String SFMRTX) {
                this.defaultFlag = SFMRTX;
            }

            public void setCJSJ(String CJSJ) {
                this.createTime = CJSJ;
            }

            public void setUserRealName(String YHXM) {
                this.userRealName = YHXM;
            }

            public void setYHK_ID(String YHK_ID) {
                this.bankCardId = YHK_ID;
            }

            public void setAccountBankName(String accountBankName) {
                this.accountBankName = accountBankName;
            }

            /**
             * Writes this card's accountId. It is independent of CurrUserEntity's accountId, even
             * though both use setZH_ID and getZH_ID.
             */
            public void setZH_ID(String ZH_ID) {
                this.accountId = ZH_ID;
            }

            public void setYHKH(String YHKH) {
                this.bankCardNo = YHKH;
            }

            public String getBankCode() {
                return bankCode;
            }

            public String getHFYHDM() {
                return hfBankCode;
            }

            public String getSFMRTX() {
                return defaultFlag;
            }

            public String getCJSJ() {
                return createTime;
            }

            public String getUserRealName() {
                return userRealName;
            }

            public String getYHK_ID() {
                return bankCardId;
            }

            public String getAccountBankName() {
                return accountBankName;
            }

            public String getZH_ID() {
                return accountId;
            }

            public String getYHKH() {
                return bankCardNo;
            }
        }
    }
}
