/*
 * Holds the compress and encrypt strings and a BodyBean whose only contents are an int resultcode
 * and a String errorcode. Every method just reads or writes one field, and nothing is
 * Serializable.
 */
package com.quaretor.modal;

public class StartECashInfo {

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

    public static class BodyBean {
        /**
         * resultcode defaults to 0 when never set while errorcode defaults to null, so the two
         * fields do not share one "unset" value.
         */
        private int resultcode;
        private String errorcode;

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public String getErrorcode() {
            return errorcode;
        }

        public void setErrorcode(String errorcode) {
            this.errorcode = errorcode;
        }
    }
}
