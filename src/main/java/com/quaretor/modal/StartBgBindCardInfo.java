/*
 * Nests three levels: compress and encrypt strings with a BodyEntity, which carries an int result
 * code, result text and a PayReqToThirdEntity holding a status string and a description string.
 * Every member is a plain accessor, so nothing is validated, and none of the classes implements
 * Serializable.
 */
package com.quaretor.modal;

public class StartBgBindCardInfo {

    private String compress;
    private String encrypt;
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

    public static class BodyEntity {

        /**
         * An int, so an unset result code reads 0. The resultinfo field is declared further down,
         * after its accessors; field position has no effect on access in Java.
         */
        private int resultcode;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        private String resultinfo;
        private PayReqToThirdEntity payReqToThird;

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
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

        /**
         * The innermost level; status and desc stay null until their setters run.
         */
        public static class PayReqToThirdEntity {

            private String status;
            private String desc;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
