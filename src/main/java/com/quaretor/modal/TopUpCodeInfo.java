/*
 * Holds the compress and encrypt strings plus a BodyEntity with result text, an int result code, a
 * result string and a tradeNo. Every method reads or writes exactly one field, and no class here
 * is Serializable.
 */
package com.quaretor.modal;

public class TopUpCodeInfo {

    private String compress;

    private BodyEntity body;
    private String encrypt;

    public void setCompress(String compress) {
        this.compress = compress;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getCompress() {
        return compress;
    }

    public BodyEntity getBody() {
        return body;
    }

    public String getEncrypt() {
        return encrypt;
    }

    /**
     * An inner (non-static) class, so each BodyEntity needs an enclosing TopUpCodeInfo to be
     * created, written as outer.new BodyEntity(), and keeps a reference to it.
     */
    public class BodyEntity {
        private String resultinfo;
        /**
         * resultcode is an int and result is a String. They are independent fields, so setting one
         * never updates the other, and an unset code reads as 0.
         */
        private int resultcode;
        private String result;
        private String tradeNo;

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        public int getResultcode() {
            return resultcode;
        }
    }
}
