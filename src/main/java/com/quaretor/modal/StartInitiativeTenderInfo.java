/*
 * Serializable three-level holder. The outer object keeps the compress and encrypt strings and a
 * BodyBean. The body keeps a result code, result text, a requestNo and a PayReqToThirdBean, and
 * that innermost bean keeps six strings: serviceName, url, reqData, keySerial, platformNo and
 * sign. Accessors only read or write single fields; nothing is validated or derived. All three
 * classes implement Serializable with no declared serialVersionUID, so any field change alters the
 * computed serialization version.
 */
package com.quaretor.modal;

import java.io.Serializable;

public class StartInitiativeTenderInfo implements Serializable {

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

    public static class BodyBean implements Serializable {
        /**
         * An int that reads 0 when never set, unlike the String fields beside it, which read null.
         */
        private int resultcode;
        private String resultinfo;
        /**
         * requestNo sits on the body next to the nested bean, not inside it; the bean keeps no
         * copy, so both must be read separately.
         */
        private String requestNo;
        private PayReqToThirdBean payReqToThird;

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

        public static class PayReqToThirdBean implements Serializable {
            private String serviceName;
            private String url;
            /**
             * reqData is opaque text here. This class never splits, parses or signs it, and sign
             * is stored in its own field with no link to reqData in code.
             */
            private String reqData;
            private String keySerial;
            private String platformNo;
            private String sign;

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
