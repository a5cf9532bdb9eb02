/*
 * Stores compress and encrypt strings plus a BodyBean with an int result code, result text and a
 * PayReqToThirdBean of seventeen String fields, such as amount, merId, orderId, notifyUrl, retUrl,
 * sign and signType. The innermost bean names most of its fields in camelCase but their accessors
 * in snake_case (getMer_id reads merId), so bean tools see property names that differ from the
 * field names. All three classes implement Serializable, and nothing here derives one value from
 * another.
 */
package com.quaretor.modal;

import java.io.Serializable;

public class StartCashAllInfo implements Serializable{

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
         * As a primitive int, an unset resultcode reads 0.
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

        public PayReqToThirdBean getPayReqToThird() {
            return payReqToThird;
        }

        public void setPayReqToThird(PayReqToThirdBean payReqToThird) {
            this.payReqToThird = payReqToThird;
        }

        /**
         * Declared after its accessors; position has no effect, and the field stays null until
         * setPayReqToThird is called.
         */
        private PayReqToThirdBean payReqToThird;

        /**
         * For seven members (charset, amount, sourceV, sign, version, service and action), the
         * accessor names match the field names directly. The other ten use snake_case accessors
         * over camelCase fields.
         */
        public static class PayReqToThirdBean implements Serializable{

            private String charset;
            /**
             * amount and merDate are plain Strings with no format or range enforced, so an empty
             * or non-numeric amount is stored unchanged.
             */
            private String amount;
            private String applyNotifyFlag;
            private String merId;
            private String sourceV;
            private String sign;
            private String comAmtType;
            private String notifyUrl;
            private String version;
            private String merDate;
            private String userId;
            private String service;
            private String action;
            private String signType;
            private String resFormat;
            private String orderId;
            private String retUrl;

            public String getCharset() {
                return charset;
            }

            public void setCharset(String charset) {
                this.charset = charset;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            /**
             * JavaBeans introspection strips get or set and lower-cases the first letter, so
             * getApply_notify_flag and setApply_notify_flag form the property apply_notify_flag
             * while the field stays applyNotifyFlag. A mapper that matches by accessor uses the
             * snake_case key; one that matches by field uses the camelCase name.
             */
            public String getApply_notify_flag() {
                return applyNotifyFlag;
            }

            public void setApply_notify_flag(String apply_notify_flag) {
                this.applyNotifyFlag = apply_notify_flag;
            }

            /**
             * By the same rule, getMer_id gives the property mer_id over the field merId.
             */
            public String getMer_id() {
                return merId;
            }

            public void setMer_id(String mer_id) {
                this.merId = mer_id;
            }

            public String getSourceV() {
                return sourceV;
            }

            public void setSourceV(String sourceV) {
                this.sourceV = sourceV;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getCom_amt_type() {
                return comAmtType;
            }

            public void setCom_amt_type(String com_amt_type) {
                this.comAmtType = com_amt_type;
            }

            public String getNotify_url() {
                return notifyUrl;
            }

            public void setNotify_url(String notify_url) {
                this.notifyUrl = notify_url;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getMer_date() {
                return merDate;
            }

            public void setMer_date(String mer_date) {
                this.merDate = mer_date;
            }

            public String getUser_id() {
                return userId;
            }

            public void setUser_id(String user_id) {
                this.userId = user_id;
            }

            public String getService() {
                return service;
            }

            public void setService(String service) {
                this.service = service;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getSign_type() {
                return signType;
            }

            public void setSign_type(String sign_type) {
                this.signType = sign_type;
            }

            public String getRes_format() {
                return resFormat;
            }

            public void setRes_format(String res_format) {
                this.resFormat = res_format;
            }

            /**
             * getOrder_id and setOrder_id form the property order_id over the field orderId, just
             * as getRet_url forms ret_url over retUrl.
             */
            public String getOrder_id() {
                return orderId;
            }

            public void setOrder_id(String order_id) {
                this.orderId = order_id;
            }

            public String getRet_url() {
                return retUrl;
            }

            public void setRet_url(String ret_url) {
                this.retUrl = ret_url;
            }
        }
    }
}
