/*
 * Holds a response as two strings, compress and encrypt, beside a static BodyBean of four string
 * fields and two int fields. Every member only stores or returns its value.
 */
package com.quaretor.modal;

/**
 * Does not implement Serializable, so it cannot go where a Serializable object is required.
 */
public class LoanRecordActivityAwardInfo {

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

    public static class BodyBean {
        private String zhid;
        private String sjh;
        private String hqsj;
        private String jlmc;
        private int resultcode;
        /**
         * Both this and resultcode are primitive ints, so each reads 0 until set.
         */
        private int resultInfo;

        public String getZhid() {
            return zhid;
        }

        public void setZhid(String zhid) {
            this.zhid = zhid;
        }

        public String getSjh() {
            return sjh;
        }

        public void setSjh(String sjh) {
            this.sjh = sjh;
        }

        public String getHqsj() {
            return hqsj;
        }

        public void setHqsj(String hqsj) {
            this.hqsj = hqsj;
        }

        public String getJlmc() {
            return jlmc;
        }

        public void setJlmc(String jlmc) {
            this.jlmc = jlmc;
        }

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public int getResultInfo() {
            return resultInfo;
        }

        public void setResultInfo(int resultInfo) {
            this.resultInfo = resultInfo;
        }
    }
}
