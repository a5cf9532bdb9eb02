/*
 * Plain data holder in three levels with no logic of its own. The outer object keeps the compress
 * and encrypt strings and a BodyEntity. The body keeps a result code, result text and a
 * PayReqToThirdEntity, and that innermost object keeps twenty string fields. Every accessor only
 * reads or writes one field, so values go in through setters or reflection and come out through
 * getters unchanged. All three classes implement Serializable, and every field is a String, an int
 * or one of these nested types, so a whole instance can be written with Java serialization.
 */
package com.quaretor.modal;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java serialization computes
 * one from each class's shape. Adding, removing or retyping a field changes it, and data
 * serialized before the change then fails to deserialize with InvalidClassException.
 */
public class StartCreditAssignInfo implements Serializable {

    /**
     * Both header strings stay null until set, and nothing in this class reads or interprets them.
     */
    private String compress;
    private String encrypt;

    /**
     * The body is null until setBody is called, and its payReqToThird is null until set on the
     * body. A chain such as getBody().getPayReqToThird().getAmount() therefore throws
     * NullPointerException unless both levels were filled first.
     */
    private BodyEntity body;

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

    public BodyEntity getBody() {
        return body;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    /**
     * Static nested, so it can be created without an enclosing StartCreditAssignInfo, which lets
     * code that builds objects by reflection use its no-argument constructor.
     */
    public static class BodyEntity implements Serializable {
        private String resultinfo;
        /**
         * A primitive int, so a body whose code was never set reports 0 rather than null, and
         * callers cannot tell an absent code from a real 0.
         */
        private int resultcode;

        private PayReqToThirdEntity payReqToThird;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public PayReqToThirdEntity getPayReqToThird() {
            return payReqToThird;
        }

        public void setPayReqToThird(PayReqToThirdEntity payReqToThird) {
            this.payReqToThird = payReqToThird;
        }

        public static class PayReqToThirdEntity implements Serializable {
            private String charset;
            /**
             * Kept as text, with no parsing or rounding, so whatever string is set, for example
             * "100.00", comes back unchanged from getAmount.
             */
            private String amount;
            private String mer_id;
            /**
             * Stored like any other field; this class neither computes sign from the other values
             * nor checks it against them.
             */
            private String sign;
            private String serv_type;
            private String notify_url;
            private String version;
            private String mer_date;
            private String project_id;
            /**
             * The only camelCase name among these fields. Its accessors give the bean property
             * sourceV, while the others keep underscores, so getMer_id gives the property mer_id.
             */
            private String sourceV;
            private String trans_action;
            private String service;
            private String partic_user_id;
            private String action;
            private String sign_type;
            private String res_format;
            private String order_id;
            private String ret_url;
            private String partic_acc_type;
            private String partic_type;

            public String getSourceV() {
                return sourceV;
            }

            public void setSourceV(String sourceV) {
                this.sourceV = sourceV;
            }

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

            public String getMer_id() {
                return mer_id;
            }

            public void setMer_id(String mer_id) {
                this.mer_id = mer_id;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getServ_type() {
                return serv_type;
            }

            public void setServ_type(String serv_type) {
                this.serv_type = serv_type;
            }

            public String getNotify_url() {
                return notify_url;
            }

            public void setNotify_url(String notify_url) {
                this.notify_url = notify_url;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getMer_date() {
                return mer_date;
            }

            public void setMer_date(String mer_date) {
                this.mer_date = mer_date;
            }

            public String getProject_id() {
                return project_id;
            }

            public void setProject_id(String project_id) {
                this.project_id = project_id;
            }

            public String getTrans_action() {
                return trans_action;
            }

            public void setTrans_action(String trans_action) {
                this.trans_action = trans_action;
            }

            public String getService() {
                return service;
            }

            public void setService(String service) {
                this.service = service;
            }

            public String getPartic_user_id() {
                return partic_user_id;
            }

            public void setPartic_user_id(String partic_user_id) {
                this.partic_user_id = partic_user_id;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getSign_type() {
                return sign_type;
            }

            public void setSign_type(String sign_type) {
                this.sign_type = sign_type;
            }

            public String getRes_format() {
                return res_format;
            }

            public void setRes_format(String res_format) {
                this.res_format = res_format;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getRet_url() {
                return ret_url;
            }

            public void setRet_url(String ret_url) {
                this.ret_url = ret_url;
            }

            public String getPartic_acc_type() {
                return partic_acc_type;
            }

            public void setPartic_acc_type(String partic_acc_type) {
                this.partic_acc_type = partic_acc_type;
            }

            public String getPartic_type() {
                return partic_type;
            }

            public void setPartic_type(String partic_type) {
                this.partic_type = partic_type;
            }
        }
    }
}
