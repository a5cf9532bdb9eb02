/*
 * Holds a response that carries only an outcome: the compress and encrypt strings and a BodyEntity
 * with a numeric result code and its text. Nothing is validated; each setter stores its argument
 * as given.
 */
package com.quaretor.modal;

public class InvestLoanInfo {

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
         * Primitive int, so an unset code reads 0.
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
