/*
 * Holds a login response: an envelope with compress, encrypt and a body carrying tokens, user
 * details, cash and result fields. The accessors only copy values in and out. Some fields can be
 * reached through two names: set__T and set_T both fill tokenT, set__U and set_U both fill tokenU,
 * and setSJH and setMobile both fill mobile, so the setter called last wins. Both classes
 * implement Serializable.
 */
package com.quaretor.modal;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    /**
     * Builds the text by concatenating body's own toString. BodyEntity does not override toString,
     * so this prints its class name and hash code rather than its fields, and prints "null" when
     * body is unset.
     */
    @Override
    public String toString() {
        return "LoginInfo{" +
                "compress='" + compress + '\'' +
                ", encrypt='" + encrypt + '\'' +
                ", body=" + body +
                '}';
    }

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
     * Fields with an "" initializer read as empty strings when unset. tokenT, tokenU, nickName,
     * roles, mobile, resultinfo, businessErrCode and sessionId read null, resultcode reads 0 and
     * cash reads 0.0.
     */
    public static class BodyEntity implements Serializable {

        private String tokenT;
        private String tokenU;
        private String nickName;
        private String roles;
        private String mobile;
        private int resultcode;
        /**
         * A double holds binary floating point, so a value such as 0.1 is not stored exactly; this
         * matters if cash is summed or compared for equality.
         */
        private double cash;
        private String resultinfo;
        private String businessErrCode;
        private String sessionId;
        private String khfs="";   //客户服务
        private String ts="";     // 提示
        private String qp="";
        private String sxsj="";   //刷新时间
        private String vipFlag="";
        private String bizUpgrade="";
        private String signAccountStatus="";//  个人账户 0已签约，3 签约中 个人签约  1，企业账户签约状态
        private String usergroup="";//1 投资用户0借款用户

        public String getSignAccountStatus() {
            return signAccountStatus;
        }

        public void setSignAccountStatus(String signAccountStatus) {
            this.signAccountStatus = signAccountStatus;
        }

        public String getBizUpgrade() {
            return bizUpgrade;
        }

        public void setBizUpgrade(String bizUpgrade) {
            this.bizUpgrade = bizUpgrade;
        }

        public String getSXSJ() {
            return sxsj;
        }

        public void setSXSJ(String SXSJ) {
            this.sxsj = SXSJ;
        }

        public String getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(String vipFlag) {
            this.vipFlag = vipFlag;
        }

        public String getQP() {
            return qp;
        }

        public void setQP(String QP) {
            this.qp = QP;
        }

        public String getTS() {
            return ts;
        }

        public void setTS(String TS) {
            this.ts = TS;
        }

        public String getKhfs() {
            return khfs;
        }

        public void setKhfs(String khfs) {
            this.khfs = khfs;
        }

        public String getUsergroup() {
            return usergroup;
        }

        public void setUsergroup(String usergroup) {
            this.usergroup = usergroup;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        /**
         * This double-underscore setter and set_T below both write tokenT, and get_T returns
         * whichever was set last; set__U and set_U work the same way for tokenU.
         */
        public void set__T(String _T) {
            this.tokenT = _T;
        }

        public void set__U(String _U) {
            this.tokenU = _U;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setBusinessErrCode(String businessErrCode) {
            this.businessErrCode = businessErrCode;
        }

        public String getBusinessErrCode() {
            return businessErrCode;
        }

        public void set_T(String _T) {
            this.tokenT = _T;
        }

        public void set_U(String _U) {
            this.tokenU = _U;
        }

        /**
         * getSJH and getMobile return the same field, which setSJH and setMobile both write.
         */
        public String getSJH() {
            return mobile;
        }

        public void setSJH(String SJH) {
            this.mobile = SJH;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRoles(String roles) {
            this.roles = roles;
        }

        public void setMobile(String SJH) {
            this.mobile = SJH;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        public String get_T() {
            return tokenT;
        }

        public String get_U() {
            return tokenU;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRoles() {
            return roles;
        }

        public String getMobile() {
            return mobile;
        }

        public int getResultcode() {
            return resultcode;
        }

        public double getCash() {
            return cash;
        }
    }
}
