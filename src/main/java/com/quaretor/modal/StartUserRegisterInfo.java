/*
 * Three-level data holder. The outer object keeps the compress and encrypt strings and a
 * BodyEntity. The body keeps an int result code, result text and a PayReqToThirdEntity, and that
 * innermost object keeps fourteen string fields. Each method only reads or writes one field and
 * none checks its input. The classes are not Serializable, and the nested types are static, so
 * each can be created on its own.
 */
package com.quaretor.modal;

/**
 * Description 用户注册流程
 */
public class StartUserRegisterInfo {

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
         * Primitive int, so getResultcode returns 0 for a body whose code was never set, while
         * resultinfo would still be null.
         */
        private int resultcode;

        private PayReqToThirdEntity payReqToThird;

        /**
         * Declared after the other two fields; field order in Java has no effect on the accessors
         * or on the default null this string starts with.
         */
        private  String resultinfo;
        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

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

        public static class PayReqToThirdEntity {
            private String charSet;
            /**
             * retUrl and bgRetUrl are two independent strings; setting one leaves the other null.
             */
            private String retUrl;
            private String merPriv;
            /**
             * usrId and userId are two separate fields with their own accessors. Setting usrId
             * leaves userId null and vice versa, so callers must pick the one they mean by exact
             * name.
             */
            private String usrId;
            private String message;
            private String version;
            private String userId;
            private String usrMp;
            private String merCustId;
            private String cmdId;
            private String bgRetUrl;
            /**
             * chkValue is only stored; nothing here computes it from the other fields or compares
             * it to them.
             */
            private String chkValue;
            private String reqUrl;

            /**
             * These accessors come before the pagetype field is declared, which Java allows. The
             * field behaves like the other strings and stays null until setPagetype is called.
             */
            public String getPagetype() {
                return pagetype;
            }

            public void setPagetype(String pagetype) {
                this.pagetype = pagetype;
            }

            private  String  pagetype;

            public void setCharSet(String charSet) {
                this.charSet = charSet;
            }

            public void setRetUrl(String retUrl) {
                this.retUrl = retUrl;
            }

            public void setMerPriv(String merPriv) {
                this.merPriv = merPriv;
            }

            public void setUsrId(String usrId) {
                this.usrId = usrId;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUsrMp(String usrMp) {
                this.usrMp = usrMp;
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

            public void setChkValue(String chkValue) {
                this.chkValue = chkValue;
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

            public String getMerPriv() {
                return merPriv;
            }

            public String getUsrId() {
                return usrId;
            }

            public String getMessage() {
                return message;
            }

            public String getVersion() {
                return version;
            }

            public String getUserId() {
                return userId;
            }

            public String getUsrMp() {
                return usrMp;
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

            public String getReqUrl() {
                return reqUrl;
            }
        }
    }
}
