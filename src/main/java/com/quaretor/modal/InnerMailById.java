/*
 * Holds a single message-detail response. The outer object keeps the compress and encrypt strings
 * and a BodyEntity, which carries the result code and text along with the message fields. Both
 * levels implement Serializable, so a filled instance can be written whole with Java
 * serialization.
 */
package com.quaretor.modal;

import java.io.Serializable;

/**
 * 站内信详情（根据id）
 */

public class InnerMailById implements Serializable {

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
     * Must also be Serializable: serializing the outer object writes body too, and a
     * non-serializable body would make writeObject throw NotSerializableException.
     */
    public static class BodyEntity implements Serializable{

        /**
         * Fields are lower case while the accessors use upper-case names such as setNR and
         * setZNX_ID. Mapping by field name sees nr and znxId; mapping by accessor sees NR and
         * ZNX_ID.
         */
        private String nr;
        private String sendName;
        private String sendDate;
        private String yydnr;
        private String sjr;
        /**
         * Reads 0 until setResultcode is called.
         */
        private int resultcode;
        private String resultinfo;
        private String znxId;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setNR(String NR) {
            this.nr = NR;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public void setSendDate(String sendDate) {
            this.sendDate = sendDate;
        }

        public void setYYDNR(String YYDNR) {
            this.yydnr = YYDNR;
        }

        public void setSJR(String SJR) {
            this.sjr = SJR;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setZNX_ID(String ZNX_ID) {
            this.znxId = ZNX_ID;
        }

        public String getNR() {
            return nr;
        }

        public String getSendName() {
            return sendName;
        }

        public String getSendDate() {
            return sendDate;
        }

        public String getYYDNR() {
            return yydnr;
        }

        public String getSJR() {
            return sjr;
        }

        public int getResultcode() {
            return resultcode;
        }

        public String getZNX_ID() {
            return znxId;
        }
    }
}
