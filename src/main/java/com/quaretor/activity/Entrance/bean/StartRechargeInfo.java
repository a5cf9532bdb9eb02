/*
 * Serializable data holder for a recharge-start reply, built the same way as OpenAccount. A
 * compress and encrypt string pair wraps a body holding the result code, result message and
 * request number, plus a nested block of third-party request fields: signature, platform number,
 * service name, request data, key serial and URL. It has only getters and setters, so whatever
 * fills it decides every value.
 */
package com.quaretor.activity.Entrance.bean;

import java.io.Serializable;

/**
 * Each nested level also implements Serializable, so the object tree can be written out whole with
 * Java serialization.
 */
public class StartRechargeInfo implements Serializable {

    private BodyBean body;
    private String compress;
    private String encrypt;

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

    public static class BodyBean implements Serializable {

        private PayReqToThirdBean payReqToThird;
        /**
         * Defaults to 0 when never set, because it is a primitive rather than an Integer.
         */
        private int resultcode;
        private String resultinfo;
        private String requestNo;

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
         * Has the same fields as OpenAccount's block except userDevice, so the two classes cannot
         * be swapped for each other.
         */
        public static class PayReqToThirdBean implements Serializable {

            private String sign;
            private String platformNo;
            private String serviceName;
            private String reqData;
            private String keySerial;
            private String url;

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getPlatformNo() {
                return platformNo;
            }

            public void setPlatformNo(String platformNo) {
                this.platformNo = platformNo;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getReqData() {
                return reqData;
            }

            public void setReqData(String reqData) {
                this.reqData = reqData;
            }

            public String getKeySerial() {
                return keySerial;
            }

            public void setKeySerial(String keySerial) {
                this.keySerial = keySerial;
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
