/*
 * Holds an outer holder with two strings and a body carrying an int result code, result text and a
 * business error code as a String; the accessors only store and return.
 */
package com.quaretor.modal;

public class ResetPasswordInfo {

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
        private int resultcode;
        private String resultinfo;
        /**
         * A String here, as in the verify-code body, but an int in the registration body, so code
         * shared across them must convert it; null when never set.
         */
        private String businessErrCode;

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setBusinessErrCode(String businessErrCode) {
            this.businessErrCode = businessErrCode;
        }

        public int getResultcode() {
            return resultcode;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        public String getBusinessErrCode() {
            return businessErrCode;
        }
    }
}
