/*
 * Holds the compress and encrypt strings plus a BodyEntity that carries result text, an int result
 * code and a businessErrCode string. All methods are one-line field accessors and nothing is
 * Serializable.
 */
package com.quaretor.modal;

public class ThransferInfor {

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
     * An inner (non-static) class, so each instance holds a reference to an enclosing
     * ThransferInfor and can only be built through one, as outer.new BodyEntity(). Reflection with
     * a no-argument constructor alone cannot create it.
     */
    public class BodyEntity {
        private String resultinfo;
        /**
         * resultcode reads 0 when never set, while businessErrCode reads null. The two are
         * independent, and nothing derives one from the other.
         */
        private int resultcode;
        private String businessErrCode;

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setBusinessErrCode(String businessErrCode) {
            this.businessErrCode = businessErrCode;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        public int getResultcode() {
            return resultcode;
        }

        public String getBusinessErrCode() {
            return businessErrCode;
        }
    }
}
