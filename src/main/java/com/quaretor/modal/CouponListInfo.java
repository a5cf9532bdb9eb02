/*
 * Holder with the same envelope shape as the other classes here: compress and encrypt strings plus
 * a static nested body with resultcode, resultinfo and a coupon list. No method transforms or
 * checks what it stores.
 */
package com.quaretor.modal;

import java.util.List;

public class CouponListInfo {

    private String compress;
    private String encrypt;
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

    public static class BodyEntity {

        private int resultcode;
        private String resultinfo;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        /**
         * Elements are typed only as Object, so callers must test and cast each entry themselves.
         * The setter keeps the reference it is given and the getter returns that same list, so
         * edits made through either one show up in this body; it is null until set.
         */
        private List<Object> couponList;

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public List<Object> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<Object> couponList) {
            this.couponList = couponList;
        }
    }
}
