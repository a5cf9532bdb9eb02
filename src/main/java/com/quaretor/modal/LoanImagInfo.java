/*
 * Holds a response as two strings, compress and encrypt, beside a BodyEntity. The BodyEntity
 * carries an int result code, a result text and a list of LoanImageEntity records, each made only
 * of string fields. Every member is a plain getter or setter with no checks or conversions, so
 * data enters through setters or a reflective binder and leaves unchanged through getters. All
 * three levels implement Serializable, so a whole tree serializes together only if the List
 * implementation and each element can be serialized.
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure. Adding, removing or retyping a field changes that value, and instances serialized
 * before the change no longer read back.
 */
public class LoanImagInfo implements Serializable{
    private String compress;
    private String encrypt;
    /**
     * Null until setBody is called, and getBody then returns null, so callers must check it before
     * reading the result code or the image list.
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

    /**
     * Declared static, so it can be created without an enclosing LoanImagInfo, and serializing it
     * does not pull an outer instance along.
     */
    public static class BodyEntity implements Serializable{
        /**
         * A primitive int, so a code that was never set reads as 0 and cannot be told apart from
         * an explicit 0.
         */
        private int resultcode;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        private String resultinfo;
        /**
         * The field is named loanImages but its accessors say loanImage. A binder that works
         * through fields sees loanImages, and one that works through getters and setters sees
         * loanImage, so renaming either side changes which key binds.
         */
        private List<LoanImageEntity> loanImages;

        /**
         * Keeps the caller's list reference itself with no copy and accepts null. Later changes to
         * that list show through getLoanImage, which returns the same object.
         */
        public void setLoanImage(List<LoanImageEntity> loanImage) {
            this.loanImages = loanImage;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public List<LoanImageEntity> getLoanImage() {
            return loanImages;
        }

        public int getResultcode() {
            return resultcode;
        }

        /**
         * Sizes, times, flags and paths are all kept as String, so nothing is parsed or
         * range-checked here. A field that was never set returns null, and a value such as a size
         * comes back exactly as it was given.
         */
        public static class LoanImageEntity implements Serializable{
            private String loanId;

            public String getLoanId() {
                return loanId;
            }

            public void setLoanId(String loanId) {
                this.loanId = loanId;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setMaskedFilePath(String maskedFilePath) {
                this.maskedFilePath = maskedFilePath;
            }

            public void setMaterialType(String materialType) {
                this.materialType = materialType;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setMaskedFileSize(String maskedFileSize) {
                this.maskedFileSize = maskedFileSize;
            }

            public void setUploadTime(String uploadTime) {
                this.uploadTime = uploadTime;
            }

            public void setIsMasked(String isMasked) {
                this.isMasked = isMasked;
            }

            /**
             * The accessors use the name ZH_ID while the field is zhId, so accessor-based and
             * field-based binding see different names. The YHK_ID pair on field yhkId follows the
             * same pattern.
             */
            public void setZH_ID(String ZH_ID) {
                this.zhId = ZH_ID;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public void setIsDeleted(String isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setPassedTime(String passedTime) {
                this.passedTime = passedTime;
            }

            public void setYHK_ID(String YHK_ID) {
                this.yhkId = YHK_ID;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setAuditStaffId(String auditStaffId) {
                this.auditStaffId = auditStaffId;
            }

            public void setMaskedFileName(String maskedFileName) {
                this.maskedFileName = maskedFileName;
            }

            public String getFileName() {
                return fileName;
            }

            public String getMaskedFilePath() {
                return maskedFilePath;
            }

            public String getMaterialType() {
                return materialType;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getMaskedFileSize() {
                return maskedFileSize;
            }

            public String getUploadTime() {
                return uploadTime;
            }

            public String getIsMasked() {
                return isMasked;
            }

            public String getZH_ID() {
                return zhId;
            }

            public String getPoint() {
                return point;
            }

            public String getIsDeleted() {
                return isDeleted;
            }

            public String getFileSize() {
                return fileSize;
            }

            public String getPassedTime() {
                return passedTime;
            }

            public String getYHK_ID() {
                return yhkId;
            }

            public String getState() {
                return state;
            }

            public String getAuditStaffId() {
                return auditStaffId;
            }

            public String getMaskedFileName() {
                return maskedFileName;
            }

            private String fileName;
            private String maskedFilePath;
            private String materialType;
            private String filePath;
            private String maskedFileSize;
            private String uploadTime;
            private String isMasked;
            private String zhId;
            private String point;
            private String isDeleted;
            private String fileSize;
            private String passedTime;
            private String yhkId;
            private String state;
            private String auditStaffId;
            private String maskedFileName;
        }
    }
}
