/*
 * Holds the compress and encrypt strings plus a BodyEntity with a tradeId, a businessErrCode, an
 * int result code, result text and a result string. Every method only reads or writes one field;
 * none validates or converts its value.
 */
package com.quaretor.modal;

public class TopUpTradeInfo {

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
     * An inner (non-static) class, so it can only be created through an existing TopUpTradeInfo,
     * as outer.new BodyEntity(), and it carries a hidden reference to that outer object.
     */
    public class BodyEntity {
        /**
         * tradeId is a plain string; nothing here links it to TopUpCodeInfo's tradeNo, which is a
         * separate field on a separate class.
         */
        private String tradeId;
        private String businessErrCode;
        /**
         * An int that defaults to 0 when unset, whereas the four String fields default to null.
         */
        private int resultcode;
        private String resultinfo;
        private String result;

        public String getBusinessErrCode() {
            return businessErrCode;
        }

        public void setBusinessErrCode(String businessErrCode) {
            this.businessErrCode = businessErrCode;
        }

        public String getTradeId() {
            return tradeId;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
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
