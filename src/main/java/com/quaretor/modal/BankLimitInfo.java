/*
 * Plain data holder for a list of per-bank limit entries. The outer object carries compress,
 * encrypt and a body, and the body carries filePath, resultcode, resultinfo and a list of
 * LimitInfosBean. Getters return what setters stored; an unset resultcode reads 0, and unset
 * object fields read null except DBXE and MRXE.
 */
package com.quaretor.modal;

import java.util.List;

public class BankLimitInfo {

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

        private String filePath;
        private int resultcode;
        private String resultinfo;
        /**
         * Stays null until setLimitInfos is called.
         */
        private List<LimitInfosBean> limitInfos;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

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

        public List<LimitInfosBean> getLimitInfos() {
            return limitInfos;
        }

        public void setLimitInfos(List<LimitInfosBean> limitInfos) {
            this.limitInfos = limitInfos;
        }

        /**
         * One bank's entry. Apart from DBXE and MRXE, the accessors use short upper-case names
         * over fields with longer names; for example getYHMC reads bankName and getKFDH reads
         * servicePhone. Renaming a field or an accessor must keep each pair together.
         */
        public static class LimitInfosBean {

            private String pcLimitType;
            private String appLimitType;
            private String bankCode;
            private String bankIcon;
            private String showFlag;
            private String bankName;
            private String servicePhone;
            /**
             * DBXE and MRXE start as empty strings, so their getters return non-null until a
             * setter stores null; the other fields here start null.
             */
            private String DBXE="";
            private String MRXE="";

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

            /**
             * The XETP_APP pair maps to appLimitType and the XETP_PC pair to pcLimitType.
             */
            public String getXETP_APP() {
                return appLimitType;
            }

            public void setXETP_APP(String XETP_APP) {
                this.appLimitType = XETP_APP;
            }

            public String getXETP_PC() {
                return pcLimitType;
            }

            public void setXETP_PC(String XETP_PC) {
                this.pcLimitType = XETP_PC;
            }

            public String getYHDM() {
                return bankCode;
            }

            public void setYHDM(String YHDM) {
                this.bankCode = YHDM;
            }

            public String getYHTB() {
                return bankIcon;
            }

            public void setYHTB(String YHTB) {
                this.bankIcon = YHTB;
            }

            public String getSFXS() {
                return showFlag;
            }

            public void setSFXS(String SFXS) {
                this.showFlag = SFXS;
            }

            public String getYHMC() {
                return bankName;
            }

            public void setYHMC(String YHMC) {
                this.bankName = YHMC;
            }

            public String getKFDH() {
                return servicePhone;
            }

            public void setKFDH(String KFDH) {
                this.servicePhone = KFDH;
            }

            /**
             * Declared below the accessors but an ordinary field like the others; the ZJTGXE pair
             * reads and writes it.
             */
            private String directLimit;

            public String getZJTGXE() {
                return directLimit;
            }

            public void setZJTGXE(String ZJTGXE) {
                this.directLimit = ZJTGXE;
            }
        }
    }
}
