/*
 * Holds a file-list result: a Serializable outer holder with two strings and a body, whose body
 * carries a path string, an int result code and a list of image records made of string fields.
 * BodyEntity and LoanImageEntity are inner, non-static classes, unlike the nested types in the
 * other holders, so each body is tied to one RelatedMaterialInfo and each image record to one
 * body. Nothing is computed; accessors only store and return.
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

public class RelatedMaterialInfo implements Serializable{
    private String encrypt;
    private String compress;
    private BodyEntity body;

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getCompress() {
        return compress;
    }

    public void setCompress(String compress) {
        this.compress = compress;
    }

    public BodyEntity getBody() {
        return body;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    /**
     * Being non-static, its constructor takes the enclosing RelatedMaterialInfo as a hidden
     * argument, so it is created as info.new BodyEntity(), a reflective creator must pass the
     * outer instance, and Java serialization of a body also writes the enclosing object.
     */
    public class BodyEntity implements Serializable{
        private String filePath;
        private int resultcode;

        /**
         * Stored as passed without copying and null until set; for serialization the list and each
         * element must be serializable.
         */
        private List<LoanImageEntity> loanImage;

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

        public List<LoanImageEntity> getLoanImage() {
            return loanImage;
        }

        public void setLoanImage(List<LoanImageEntity> loanImage) {
            this.loanImage = loanImage;
        }

        /**
         * Also an inner class, this time of BodyEntity, so creating one needs a body instance, as
         * in body.new LoanImageEntity(), and serializing one also writes its body and, through it,
         * the outer holder.
         */
        public class LoanImageEntity implements Serializable{
            /**
             * All twelve fields are Strings that stay null until set; none is derived from
             * another.
             */
            private String CCMC;
            private String CZSJ;
            private String FJLX_ID;
            private String FJ_ID;
            private String LXMC;
            private String MKGLID;
            private String SFYYRX;
            private String SSMK;
            private String WJMC;
            private String XH;
            private String fileName;
            private String loanId;

            public String getCCMC() {
                return CCMC;
            }

            public void setCCMC(String CCMC) {
                this.CCMC = CCMC;
            }

            public String getCZSJ() {
                return CZSJ;
            }

            public void setCZSJ(String CZSJ) {
                this.CZSJ = CZSJ;
            }

            public String getFJLX_ID() {
                return FJLX_ID;
            }

            public void setFJLX_ID(String FJLX_ID) {
                this.FJLX_ID = FJLX_ID;
            }

            public String getFJ_ID() {
                return FJ_ID;
            }

            public void setFJ_ID(String FJ_ID) {
                this.FJ_ID = FJ_ID;
            }

            public String getLXMC() {
                return LXMC;
            }

            public void setLXMC(String LXMC) {
                this.LXMC = LXMC;
            }

            public String getMKGLID() {
                return MKGLID;
            }

            public void setMKGLID(String MKGLID) {
                this.MKGLID = MKGLID;
            }

            public String getSFYYRX() {
                return SFYYRX;
            }

            public void setSFYYRX(String SFYYRX) {
                this.SFYYRX = SFYYRX;
            }

            public String getSSMK() {
                return SSMK;
            }

            public void setSSMK(String SSMK) {
                this.SSMK = SSMK;
            }

            public String getWJMC() {
                return WJMC;
            }

            public void setWJMC(String WJMC) {
                this.WJMC = WJMC;
            }

            public String getXH() {
                return XH;
            }

            public void setXH(String XH) {
                this.XH = XH;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getLoanId() {
                return loanId;
            }

            public void setLoanId(String loanId) {
                this.loanId = loanId;
            }
        }
    }
}
