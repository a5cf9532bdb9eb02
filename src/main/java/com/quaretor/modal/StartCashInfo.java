/*
 * Has the same layout as StartBindCardInfo: compress and encrypt strings, then a BodyBean with an
 * int result code, result text, a request number and a PayReqToThirdBean of six strings (reqData,
 * platformNo, sign, keySerial, serviceName and url). The types are distinct from
 * StartBindCardInfo's, so values can only move between them by copying field by field. Every
 * member is a plain accessor, and nothing is derived or validated.
 */
package com.quaretor.modal;

import java.io.Serializable;

public class StartCashInfo implements Serializable{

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

    public static class BodyBean implements Serializable{

        /**
         * As a primitive int, a result code that was never set reads 0.
         */
        private int resultcode;
        private String resultinfo;

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public String getRequestNo() {
            return requestNo;
        }

        public void setRequestNo(String requestNo) {
            this.requestNo = requestNo;
        }

        public PayReqToThirdBean getPayReqToThird() {
            return payReqToThird;
        }

        public void setPayReqToThird(PayReqToThirdBean payReqToThird) {
            this.payReqToThird = payReqToThird;
        }

        /**
         * requestNo and payReqToThird are declared after all the body accessors; Java resolves
         * fields regardless of position, and both remain null until their setters run.
         */
        private String requestNo;
        private PayReqToThirdBean payReqToThird;

        /**
         * Every field is a String with a matching get/set pair, so bean-introspection mappers and
         * field-based mappers see the same six names here, unlike the snake_case accessors in
         * StartCashAllInfo.
         */
        public static class PayReqToThirdBean implements Serializable{

            private String reqData;
            private String platformNo;
            private String sign;
            private String keySerial;
            private String serviceName;
            private String url;

            public String getReqData() {
                return reqData;
            }

            public void setReqData(String reqData) {
                this.reqData = reqData;
            }

            public String getPlatformNo() {
                return platformNo;
            }

            public void setPlatformNo(String platformNo) {
                this.platformNo = platformNo;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getKeySerial() {
                return keySerial;
            }

            public void setKeySerial(String keySerial) {
                this.keySerial = keySerial;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
