/*
 * Holds the compress and encrypt strings and a BodyEntity with only result text and an int result
 * code. Every method reads or writes one field, and no class here is Serializable.
 */
package com.quaretor.modal;

public class UnsellCreditRightsInfo {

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

    public static class BodyEntity {
        private String resultinfo;
        /**
         * An unset code reads as 0 because the field is a primitive int. A body built without
         * setResultcode therefore looks the same as one explicitly set to 0.
         */
        private int resultcode;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public int getResultcode() {
            return resultcode;
        }
    }
}
