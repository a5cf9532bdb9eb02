/*
 * Mutable holder pairing two strings, compress and encrypt, with a nested body that carries an int
 * resultcode and three strings. Every method only stores or returns one field, with no checks,
 * copying or defaults, so anything never set reads back as null, or 0 for resultcode. A caller
 * builds the outer object first, creates a body through it, then links the two with setBody.
 */
package com.quaretor.modal;

public class ComputingInfor {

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
     * Non-static inner class, so a body can only be created through an existing outer instance, as
     * info.new BodyEntity(). It keeps a hidden reference to that instance even if it is later
     * passed to another holder's setBody.
     */
    public class BodyEntity {

        private int resultcode;
        private String calcCreditRightsValue;
        private String tradeCommissionFee;

        private String resultinfo;
        public String getResultinfo() {
            return resultinfo;
        }
        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }
        public void setCalcCreditRightsValue(String CalcCreditRightsValue) {
            this.calcCreditRightsValue = CalcCreditRightsValue;
        }

        public void setResultcode(int RESULTCODE) {
            this.resultcode = RESULTCODE;
        }

        public void setTradeCommissionFee(String tradeCommissionFee) {
            this.tradeCommissionFee = tradeCommissionFee;
        }

        public String getCalcCreditRightsValue() {
            return calcCreditRightsValue;
        }

        public int getResultcode() {
            return resultcode;
        }

        public String getTradeCommissionFee() {
            return tradeCommissionFee;
        }
    }
}
