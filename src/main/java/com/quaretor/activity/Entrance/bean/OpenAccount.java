/*
 * Plain serializable data holder for an account-opening reply, with no logic of its own beyond
 * getters and setters. The outer object carries the compress and encrypt strings beside a body.
 * The body carries an int result code, a result message, a request number, and a nested block of
 * request fields addressed to a third party: service name, request data, signature, key serial,
 * platform number, URL and user device. Callers read the result code first and then pull the
 * nested block to drive the next step.
 */
package com.quaretor.activity.Entrance.bean;

import java.io.Serializable;

/**
 * Every level implements Serializable, so the whole tree can be written with Java serialization as
 * long as each nested object stays Serializable too.
 */
public class OpenAccount implements Serializable {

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

    /**
     * Static nested class, so it holds no hidden reference to an enclosing OpenAccount and can be
     * created and serialized on its own.
     */
    public static class BodyBean implements Serializable {

        private PayReqToThirdBean payReqToThird;
        private String resultinfo;
        private String requestNo;
        /**
         * A primitive int, so it reads 0 when no value was ever set, which a caller cannot tell
         * apart from a real code of 0.
         */
        private int resultcode;

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public String getRequestNo() {
            return requestNo;
        }

        public void setRequestNo(String requestNo) {
            this.requestNo = requestNo;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public PayReqToThirdBean getPayReqToThird() {
            return payReqToThird;
        }

        public void setPayReqToThird(PayReqToThirdBean payReqToThird) {
            this.payReqToThird = payReqToThird;
        }

        /**
         * Static for the same reason as BodyBean. The userDevice field here is absent from the
         * similar block in StartRechargeInfo.
         */
        public static class PayReqToThirdBean implements Serializable {
            private String serviceName;
            private String reqData;
            private String sign;
            private String keySerial;
            private String platformNo;
            private String url;
            private String userDevice;

            public String getUserDevice() {
                return userDevice;
            }

            public void setUserDevice(String userDevice) {
                this.userDevice = userDevice;
            }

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
