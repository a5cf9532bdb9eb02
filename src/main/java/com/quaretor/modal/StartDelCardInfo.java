/*
 * Three-level data holder without logic. The outer object keeps the compress and encrypt strings
 * and a BodyEntity. The body adds a result code, result text and a PayReqToThirdEntity, and that
 * innermost object keeps nine strings and an int user id. Each method only reads or writes one
 * field, and none of these classes implements Serializable, unlike StartCreditAssignInfo in the
 * same package.
 */
package com.quaretor.modal;

public class StartDelCardInfo {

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

    /**
     * Static nested, so it can be built with its no-argument constructor without any outer
     * StartDelCardInfo instance.
     */
    public static class BodyEntity {
        private String resultinfo;
        /**
         * An int that defaults to 0 when never set, so a missing code and a real 0 look the same
         * to getResultcode.
         */
        private int resultcode;

        private PayReqToThirdEntity payReqToThird;

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setPayReqToThird(PayReqToThirdEntity payReqToThird) {
            this.payReqToThird = payReqToThird;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        public int getResultcode() {
            return resultcode;
        }

        public PayReqToThirdEntity getPayReqToThird() {
            return payReqToThird;
        }

        public static class PayReqToThirdEntity {
            /**
             * charSet, codeDesc and code are plain strings with no checks. code has no link in
             * this code to the body's int resultcode, so the two can disagree freely.
             */
            private String charSet;
            private String codeDesc;
            private String code;
            private String merCustId;
            private String cmdId;
            private String cardId;
            private String reqUrl;
            /**
             * The field is lower-case bbh, but its accessors are setBBH and getBBH. Under
             * JavaBeans naming the property is therefore BBH, while anything that maps by field
             * name sees bbh.
             */
            private String bbh;
            private String ordId;
            /**
             * An int, so an unset id reads back as 0. The setter's parameter is named ZH_ID, but
             * it writes only this field.
             */
            private int userId;

            public void setCharSet(String charSet) {
                this.charSet = charSet;
            }

            public void setCodeDesc(String codeDesc) {
                this.codeDesc = codeDesc;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setMerCustId(String merCustId) {
                this.merCustId = merCustId;
            }

            public void setCmdId(String cmdId) {
                this.cmdId = cmdId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public void setReqUrl(String reqUrl) {
                this.reqUrl = reqUrl;
            }

            public void setBBH(String BBH) {
                this.bbh = BBH;
            }

            public void setOrdId(String ordId) {
                this.ordId = ordId;
            }

            public void setUserId(int ZH_ID) {
                this.userId = ZH_ID;
            }

            public String getCharSet() {
                return charSet;
            }

            public String getCodeDesc() {
                return codeDesc;
            }

            public String getCode() {
                return code;
            }

            public String getMerCustId() {
                return merCustId;
            }

            public String getCmdId() {
                return cmdId;
            }

            public String getCardId() {
                return cardId;
            }

            public String getReqUrl() {
                return reqUrl;
            }

            public String getBBH() {
                return bbh;
            }

            public String getOrdId() {
                return ordId;
            }

            public int getUserId() {
                return userId;
            }
        }
    }
}
