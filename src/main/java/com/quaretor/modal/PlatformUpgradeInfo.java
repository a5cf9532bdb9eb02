/*
 * Holds a response with compress, encrypt and a body of two flag strings plus a result code and
 * text. Both classes are Serializable, and the accessors only store and return fields.
 */
package com.quaretor.modal;

import java.io.Serializable;

public class PlatformUpgradeInfo implements Serializable {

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

    public static class BodyBean implements Serializable {

        /**
         * The flags are Strings, so compare them with equals, for example
         * "1".equals(getUpgrade()); an unset field reads null. LoginInfo.BodyEntity also has a
         * bizUpgrade field, but nothing here copies values between them.
         */
        private String upgrade; //1个体    0企业
        private String bizUpgrade;//1升级0
        private int resultcode;//1成功
        private String resultinfo;

        public String getUpgrade() {
            return upgrade;
        }

        public void setUpgrade(String upgrade) {
            this.upgrade = upgrade;
        }

        public String getBizUpgrade() {
            return bizUpgrade;
        }

        public void setBizUpgrade(String bizUpgrade) {
            this.bizUpgrade = bizUpgrade;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }
    }
}
