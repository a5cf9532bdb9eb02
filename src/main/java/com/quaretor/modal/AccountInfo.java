/*
 * Plain data holder with compress and encrypt strings and a body holding four untyped lists plus
 * resultcode and resultinfo. Each getter returns what its setter stored.
 */
package com.quaretor.modal;

import java.util.List;

public class AccountInfo {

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
         * Elements are plain Object, so callers must cast or inspect each one themselves. Each
         * list stays null until its setter runs.
         */
        private List<Object> userStatis;
        private List<Object> bidding;
        private List<Object> repaying;
        private List<Object> records;
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int resultcode;
        private String resultinfo;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        /**
         * The accessors are spelled Userstatis while the field is userStatis. These two methods
         * are the only way to reach the field.
         */
        public void setUserstatis(List<Object> userstatis) {
            userStatis = userstatis;
        }

        public void setBidding(List<Object> bidding) {
            this.bidding = bidding;
        }

        public void setRepaying(List<Object> repaying) {
            this.repaying = repaying;
        }

        public void setRecords(List<Object> records) {
            this.records = records;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public List<Object> getUserstatis() {
            return userStatis;
        }

        public List<Object> getBidding() {
            return bidding;
        }

        public List<Object> getRepaying() {
            return repaying;
        }

        public List<Object> getRecords() {
            return records;
        }

        public int getResultcode() {
            return resultcode;
        }
    }
}
