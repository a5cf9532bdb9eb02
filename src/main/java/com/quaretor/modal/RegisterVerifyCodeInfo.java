/*
 * Holds a result envelope of two strings and a body with an int result code, result text and a
 * business error code kept as a String; accessors only store and return.
 */
package com.quaretor.modal;

public class RegisterVerifyCodeInfo {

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

    /**
     * Named BodyBean, unlike the BodyEntity used by the other holders, so references must spell it
     * RegisterVerifyCodeInfo.BodyBean.
     */
    public static class BodyBean {
        /**
         * A String, so it is null rather than 0 when never set.
         */
        private String businessErrCode;
        private String resultinfo;
        private int resultcode;

        public String getBusinessErrCode() {
            return businessErrCode;
        }

        public void setBusinessErrCode(String businessErrCode) {
            this.businessErrCode = businessErrCode;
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
