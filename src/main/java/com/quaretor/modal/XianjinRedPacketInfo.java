/*
 * Holds a result of compress and encrypt strings around a BodyBean that carries resultcode,
 * payReqToThird and resultinfo. Every accessor only stores or returns its field, with no
 * conversion.
 */
package com.quaretor.modal;

public class XianjinRedPacketInfo {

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
         * A primitive int, so an unset code reads 0.
         */
        private int resultcode;
        /**
         * payReqToThird and resultinfo have no default and read null until set, so callers should
         * check them before use.
         */
        private String payReqToThird;
        private String resultinfo;

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public String getPayReqToThird() {
            return payReqToThird;
        }

        public void setPayReqToThird(String payReqToThird) {
            this.payReqToThird = payReqToThird;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }
    }
}
