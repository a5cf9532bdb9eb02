/*
 * Holds the response that carries a set of payment request parameters: an envelope with compress
 * and encrypt strings wraps a body with an int result code, a message and one PayReqToThirdEntity.
 * That entity is a flat set of seventeen String parameters, including reqUrl, transAmt and
 * chkValue, which this class stores and returns unchanged; it builds no request and computes
 * nothing itself. All nested classes are static and Serializable, so each level can be created on
 * its own.
 */
package com.quaretor.modal;

import java.io.Serializable;

/**
 * 汇付天下
 */
public class ChinapnrStartServiceInfo implements Serializable {

    private String compress;
    private String encrypt;

    /**
     * Null until setBody; callers reach the parameters only through getBody().getPayReqToThird(),
     * and either link can be null.
     */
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


    public static class BodyEntity implements Serializable {
        /**
         * An int, so an unset code reads as 0 rather than null.
         */
        private int resultcode;
        private String resultinfo;

        /**
         * A single parameter set, null until setPayReqToThird runs.
         */
        private PayReqToThirdEntity payReqToThird;

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }
        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setPayReqToThird(PayReqToThirdEntity payReqToThird) {
            this.payReqToThird = payReqToThird;
        }

        public int getResultcode() {
            return resultcode;
        }

        public PayReqToThirdEntity getPayReqToThird() {
            return payReqToThird;
        }

        public static class PayReqToThirdEntity implements Serializable {
            /**
             * Declared apart from the other sixteen fields and, like pageType, left out of
             * toString.
             */
            private String openBankId;

            public String getOpenBankId() {
                return openBankId;
            }

            public void setOpenBankId(String openBankId) {
                this.openBankId = openBankId;
            }

            /**
             * Every parameter is text; transAmt and ordDate are not parsed or checked, so their
             * format is exactly what the sender supplied.
             */
            private String charSet;
            private String retUrl;
            private String version;
            private String usrCustId;
            private String ordId;
            private String userId;
            private String gateBusiId;
            private String ordDate;
            private String dcFlag;
            private String merCustId;
            private String cmdId;
            private String bgRetUrl;
            private String chkValue;
            private String transAmt;
            private String reqUrl;
            private String pageType;

            public String getPageType() {
                return pageType;
            }

            public void setPageType(String pageType) {
                this.pageType = pageType;
            }

            public void setCharSet(String charSet) {
                this.charSet = charSet;
            }

            public void setRetUrl(String retUrl) {
                this.retUrl = retUrl;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setUsrCustId(String usrCustId) {
                this.usrCustId = usrCustId;
            }

            public void setOrdId(String ordId) {
                this.ordId = ordId;
            }

            /**
             * The accessors are spelled setuserId and getuserId with a lower-case u, so calls must
             * use that exact spelling.
             */
            public void setuserId(String userId) {
                this.userId = userId;
            }

            public void setGateBusiId(String gateBusiId) {
                this.gateBusiId = gateBusiId;
            }

            public void setOrdDate(String ordDate) {
                this.ordDate = ordDate;
            }

            public void setDcFlag(String dcFlag) {
                this.dcFlag = dcFlag;
            }

            public void setMerCustId(String merCustId) {
                this.merCustId = merCustId;
            }

            public void setCmdId(String cmdId) {
                this.cmdId = cmdId;
            }

            public void setBgRetUrl(String bgRetUrl) {
                this.bgRetUrl = bgRetUrl;
            }

            /**
             * Stored as given; nothing here computes it or compares it against the other fields.
             */
            public void setChkValue(String chkValue) {
                this.chkValue = chkValue;
            }

            public void setTransAmt(String transAmt) {
                this.transAmt = transAmt;
            }

            public void setReqUrl(String reqUrl) {
                this.reqUrl = reqUrl;
            }

            public String getCharSet() {
                return charSet;
            }

            public String getRetUrl() {
                return retUrl;
            }

            public String getVersion() {
                return version;
            }

            public String getUsrCustId() {
                return usrCustId;
            }

            public String getOrdId() {
                return ordId;
            }

            public String getuserId() {
                return userId;
            }

            public String getGateBusiId() {
                return gateBusiId;
            }

            public String getOrdDate() {
                return ordDate;
            }

            public String getDcFlag() {
                return dcFlag;
            }

            public String getMerCustId() {
                return merCustId;
            }

            public String getCmdId() {
                return cmdId;
            }

            public String getBgRetUrl() {
                return bgRetUrl;
            }

            public String getChkValue() {
                return chkValue;
            }

            public String getTransAmt() {
                return transAmt;
            }

            public String getReqUrl() {
                return reqUrl;
            }

            /**
             * Concatenates fifteen of the seventeen fields as name='value' pairs; a null field
             * prints as null, so an unset ordId gives ordId='null'. openBankId and pageType do not
             * appear.
             */
            @Override
            public String toString() {
                return "PayReqToThirdEntity{" +
                        "charSet='" + charSet + '\'' +
                        ", retUrl='" + retUrl + '\'' +
                        ", version='" + version + '\'' +
                        ", usrCustId='" + usrCustId + '\'' +
                        ", ordId='" + ordId + '\'' +
                        ", userId='" + userId + '\'' +
                        ", gateBusiId='" + gateBusiId + '\'' +
                        ", ordDate='" + ordDate + '\'' +
                        ", dcFlag='" + dcFlag + '\'' +
                        ", merCustId='" + merCustId + '\'' +
                        ", cmdId='" + cmdId + '\'' +
                        ", bgRetUrl='" + bgRetUrl + '\'' +
                        ", chkValue='" + chkValue + '\'' +
                        ", transAmt='" + transAmt + '\'' +
                        ", reqUrl='" + reqUrl + '\'' +
                        '}';
            }
        }

    }
}
