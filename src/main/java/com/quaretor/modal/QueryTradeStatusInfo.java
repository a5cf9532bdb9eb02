/*
 * Holds a three-level result: an outer holder with two string fields and a body, a body with an
 * int result code, result text and one trade record, and the trade record as a flat set of string
 * fields. Every method only stores or returns a field, so nothing is parsed, checked or derived
 * here and no call order is required. A reader walks getBody() then getTrade() and must handle
 * null at each step, because no object field is initialized. Each class follows the getter/setter
 * bean pattern, so tools that bind by bean property see each field under the name derived from its
 * accessor.
 */
package com.quaretor.modal;

public class QueryTradeStatusInfo {

    /**
     * compress and encrypt are kept as raw strings; nothing in this class reads or acts on their
     * values, so any meaning comes from the code that fills or consumes the object.
     */
    private String compress;
    private String encrypt;

    /**
     * Null until setBody is called, so getBody().getResultcode() on an unfilled holder throws
     * NullPointerException.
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
     * Static nested, so it can be created as new QueryTradeStatusInfo.BodyEntity() and a tool
     * using its no-argument constructor needs no enclosing object.
     */
    public static class BodyEntity {

        /**
         * A single trade record, not a list; null when never set.
         */
        private TradeEntity trade;
        /**
         * Primitive int, so it reads 0 when never set, and a body whose code was never filled
         * cannot be told apart from one whose code really is 0.
         */
        private int resultcode;
        private String resultinfo;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public TradeEntity getTrade() {
            return trade;
        }

        public void setTrade(TradeEntity trade) {
            this.trade = trade;
        }

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        /**
         * Every field is a String, so no number or date parsing happens here and any conversion is
         * left to the caller; a field that was never set stays null.
         */
        public static class TradeEntity {
            /**
             * The accessor decides the bean property name: in getZQZRCGJYLS_ID the first two
             * letters after get are both upper case, so java.beans.Introspector keeps
             * ZQZRCGJYLS_ID unchanged and it matches the field.
             */
            private String ZQZRCGJYLS_ID;
            private String KQCZLSH;
            private String DSFXYLSH;
            private String JYSJ;
            private String TZJL_ID;
            private String HFFHCWXX;
            private String B_ID;
            private String HKJH_ID;
            private String BBH;
            private String JYJL_ID;
            private String JYZT;
            private String QQJYZH;
            private String XYJYZH;
            private String DJZJLSH;
            private String QQBW;
            private String ZQZRCGSJ;
            private String XYJYJE;
            private String JYLX;
            private String ZH_ID;
            private String QQJYJE;
            private String DJZJLS;
            private String JDDDH;
            /**
             * The one lower-case field: getRequest_id yields bean property request_id, because
             * Introspector lowers the leading R when the letter after it, e, is already lower
             * case.
             */
            private String request_id;
            private String XYBW;

            public String getZQZRCGJYLS_ID() {
                return ZQZRCGJYLS_ID;
            }

            public void setZQZRCGJYLS_ID(String ZQZRCGJYLS_ID) {
                this.ZQZRCGJYLS_ID = ZQZRCGJYLS_ID;
            }

            public String getKQCZLSH() {
                return KQCZLSH;
            }

            public void setKQCZLSH(String KQCZLSH) {
                this.KQCZLSH = KQCZLSH;
            }

            public String getDSFXYLSH() {
                return DSFXYLSH;
            }

            public void setDSFXYLSH(String DSFXYLSH) {
                this.DSFXYLSH = DSFXYLSH;
            }

            public String getJYSJ() {
                return JYSJ;
            }

            public void setJYSJ(String JYSJ) {
                this.JYSJ = JYSJ;
            }

            public String getTZJL_ID() {
                return TZJL_ID;
            }

            public void setTZJL_ID(String TZJL_ID) {
                this.TZJL_ID = TZJL_ID;
            }

            public String getHFFHCWXX() {
                return HFFHCWXX;
            }

            public void setHFFHCWXX(String HFFHCWXX) {
                this.HFFHCWXX = HFFHCWXX;
            }

            public String getB_ID() {
                return B_ID;
            }

            public void setB_ID(String B_ID) {
                this.B_ID = B_ID;
            }

            public String getHKJH_ID() {
                return HKJH_ID;
            }

            public void setHKJH_ID(String HKJH_ID) {
                this.HKJH_ID = HKJH_ID;
            }

            public String getBBH() {
                return BBH;
            }

            public void setBBH(String BBH) {
                this.BBH = BBH;
            }

            public String getJYJL_ID() {
                return JYJL_ID;
            }

            public void setJYJL_ID(String JYJL_ID) {
                this.JYJL_ID = JYJL_ID;
            }

            public String getJYZT() {
                return JYZT;
            }

            public void setJYZT(String JYZT) {
                this.JYZT = JYZT;
            }

            public String getQQJYZH() {
                return QQJYZH;
            }

            public void setQQJYZH(String QQJYZH) {
                this.QQJYZH = QQJYZH;
            }

            public String getXYJYZH() {
                return XYJYZH;
            }

            public void setXYJYZH(String XYJYZH) {
                this.XYJYZH = XYJYZH;
            }

            public String getDJZJLSH() {
                return DJZJLSH;
            }

            public void setDJZJLSH(String DJZJLSH) {
                this.DJZJLSH = DJZJLSH;
            }

            public String getQQBW() {
                return QQBW;
            }

            public void setQQBW(String QQBW) {
                this.QQBW = QQBW;
            }

            public String getZQZRCGSJ() {
                return ZQZRCGSJ;
            }

            public void setZQZRCGSJ(String ZQZRCGSJ) {
                this.ZQZRCGSJ = ZQZRCGSJ;
            }

            public String getXYJYJE() {
                return XYJYJE;
            }

            public void setXYJYJE(String XYJYJE) {
                this.XYJYJE = XYJYJE;
            }

            public String getJYLX() {
                return JYLX;
            }

            public void setJYLX(String JYLX) {
                this.JYLX = JYLX;
            }

            public String getZH_ID() {
                return ZH_ID;
            }

            public void setZH_ID(String ZH_ID) {
                this.ZH_ID = ZH_ID;
            }

            public String getQQJYJE() {
                return QQJYJE;
            }

            public void setQQJYJE(String QQJYJE) {
                this.QQJYJE = QQJYJE;
            }

            public String getDJZJLS() {
                return DJZJLS;
            }

            public void setDJZJLS(String DJZJLS) {
                this.DJZJLS = DJZJLS;
            }

            public String getJDDDH() {
                return JDDDH;
            }

            public void setJDDDH(String JDDDH) {
                this.JDDDH = JDDDH;
            }

            public String getRequest_id() {
                return request_id;
            }

            public void setRequest_id(String request_id) {
                this.request_id = request_id;
            }

            public String getXYBW() {
                return XYBW;
            }

            public void setXYBW(String XYBW) {
                this.XYBW = XYBW;
            }
        }
    }
}
