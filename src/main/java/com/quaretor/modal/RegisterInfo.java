/*
 * Holds a registration result: an outer holder with two strings and a body carrying an int result
 * code, a user id string, an int business error code and result text, with plain accessors only.
 */
package com.quaretor.modal;

public class RegisterInfo {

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
        private String userId;
        /**
         * An int here, while the verify-code and password-reset bodies keep businessErrCode as a
         * String, so code shared between them cannot treat the field the same way; reads 0 when
         * unset.
         */
        private int businessErrCode;
        private String resultinfo;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getBusinessErrCode() {
            return businessErrCode;
        }

        public void setBusinessErrCode(int businessErrCode) {
            this.businessErrCode = businessErrCode;
        }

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
