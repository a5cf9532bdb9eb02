/*
 * Stores two strings, compress and encrypt, and a nested BodyBean holding a level description, a
 * level name, an int result code and a coupon value kept as a String. Values pass only through the
 * getters and setters, and nothing is derived or checked. Both classes implement Serializable, so
 * the outer object can be serialized together with its body.
 */
package com.quaretor.modal;

import java.io.Serializable;

public class RiskEvaluateInfo implements Serializable{

    private String compress;
    private String encrypt;
    private BodyBean body;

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

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean implements Serializable{

        private String levelDesc;
        private String levelName;
        /**
         * Primitive int, so a body whose code was never set reports 0, which cannot be told apart
         * from an explicit 0.
         */
        private int resultcode;
        private String couponValue;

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

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }
    }
}
