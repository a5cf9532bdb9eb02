/*
 * Holds a card-binding result as plain data: an envelope with compress and encrypt strings wraps a
 * body that carries an int result code, a result message and one card record. The nested classes
 * are static, so each level can be built on its own and then attached through setBody and
 * setBankCardList. No method checks or converts anything, and each accessor reads or writes
 * exactly one field, so whatever fills these objects decides every value.
 */
package com.quaretor.modal;

/**
 * 绑卡信息
 */
public class BindCardInfo {

    /**
     * Stored as given and never interpreted here; the body is held as an already-built object
     * whatever this value says.
     */
    private String compress;
    private String encrypt;

    /**
     * Stays null until setBody is called, so callers must null-check getBody before reaching
     * resultcode or the card record.
     */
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
         * Primitive int, so a body whose code was never set reports 0 rather than null; an absent
         * code cannot be told apart from a real 0.
         */
        private int resultcode;
        private String resultinfo;

        /**
         * Despite the name this is a single record, not a collection: one body carries at most one
         * card, and it is null until set.
         */
        private BankCardListEntity bankCardList;

        public void setBankCardList(BankCardListEntity bankCardList) {
            this.bankCardList = bankCardList;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public BankCardListEntity getBankCardList() {
            return bankCardList;
        }

        public int getResultcode() {
            return resultcode;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        /**
         * Flat card record of sixteen String fields with one getter/setter pair each; no field is
         * derived from another and nothing is validated.
         */
        public static class BankCardListEntity {
            /**
             * These two start as empty strings while the other fourteen start as null, so an unset
             * DBXE or MRXE reads back as "" with no null check needed; passing null to their
             * setters still stores null.
             */
            private String DBXE = "";
            private String MRXE = "";
            private String DKH;
            private String CJSJ;
            private String KHHMC;
            private String YHKH;
            private String YHK_ID;
            /**
             * The only camel-case field in the record, exposed as getBankName/setBankName; every
             * other accessor mirrors its upper-case field name exactly.
             */
            private String bankName;
            private String SFKJK;
            private String YHXM;
            private String CZSJ;
            private String YHBM;
            private String SSQD;
            private String HFYHDM;
            private String ZH_ID;
            private String SFMRTX;

            public String getDBXE() {
                return DBXE;
            }

            public void setDBXE(String DBXE) {
                this.DBXE = DBXE;
            }

            public String getMRXE() {
                return MRXE;
            }

            public void setMRXE(String MRXE) {
                this.MRXE = MRXE;
            }

            public String getDKH() {
                return DKH;
            }

            public void setDKH(String DKH) {
                this.DKH = DKH;
            }

            public String getCJSJ() {
                return CJSJ;
            }

            public void setCJSJ(String CJSJ) {
                this.CJSJ = CJSJ;
            }

            public String getKHHMC() {
                return KHHMC;
            }

            public void setKHHMC(String KHHMC) {
                this.KHHMC = KHHMC;
            }

            public String getYHKH() {
                return YHKH;
            }

            public void setYHKH(String YHKH) {
                this.YHKH = YHKH;
            }

            public String getYHK_ID() {
                return YHK_ID;
            }

            public void setYHK_ID(String YHK_ID) {
                this.YHK_ID = YHK_ID;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getSFKJK() {
                return SFKJK;
            }

            public void setSFKJK(String SFKJK) {
                this.SFKJK = SFKJK;
            }

            public String getYHXM() {
                return YHXM;
            }

            public void setYHXM(String YHXM) {
                this.YHXM = YHXM;
            }

            public String getCZSJ() {
                return CZSJ;
            }

            public void setCZSJ(String CZSJ) {
                this.CZSJ = CZSJ;
            }

            public String getYHBM() {
                return YHBM;
            }

            public void setYHBM(String YHBM) {
                this.YHBM = YHBM;
            }

            public String getSSQD() {
                return SSQD;
            }

            public void setSSQD(String SSQD) {
                this.SSQD = SSQD;
            }

            public String getHFYHDM() {
                return HFYHDM;
            }

            public void setHFYHDM(String HFYHDM) {
                this.HFYHDM = HFYHDM;
            }

            public String getZH_ID() {
                return ZH_ID;
            }

            public void setZH_ID(String ZH_ID) {
                this.ZH_ID = ZH_ID;
            }

            public String getSFMRTX() {
                return SFMRTX;
            }

            public void setSFMRTX(String SFMRTX) {
                this.SFMRTX = SFMRTX;
            }
        }
    }
}
