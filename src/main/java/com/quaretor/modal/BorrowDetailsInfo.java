/*
 * Holds a borrowing-details response: an envelope with encrypt and compress strings around a body
 * with a String result code, two amount strings, two strings reached under different accessor
 * names, and one nested record of customer attributes. BodyEntity and XxplEntity are non-static
 * inner classes, so a BodyEntity can only be created from an existing BorrowDetailsInfo (outer.new
 * BodyEntity()) and an XxplEntity only from an existing BodyEntity. Every level implements
 * Serializable, and because inner instances keep a hidden reference to their enclosing object,
 * serializing a body also writes the object that created it.
 */
package com.quaretor.modal;

import java.io.Serializable;

/**
 * 借款信息
 */
public class BorrowDetailsInfo implements Serializable {

    private String encrypt;
    private String compress;

    /**
     * Null until setBody runs; getBody hands back the same body instance, so changes made through
     * it show up in this object.
     */
    private BodyEntity body;

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setCompress(String compress) {
        this.compress = compress;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public String getCompress() {
        return compress;
    }

    public BodyEntity getBody() {
        return body;
    }


    /**
     * Inner rather than static nested class: constructing it needs an enclosing BorrowDetailsInfo
     * instance, which it references for its whole life.
     */
    public class BodyEntity implements Serializable {

        /**
         * Unlike the int result codes of the other response classes in this package, this one is a
         * String, so comparisons must use equals and an unset code is null rather than 0.
         */
        private String resultcode;
        /**
         * Both amounts are stored as unparsed text; no arithmetic, rounding or format check
         * happens in this class.
         */
        private String totalToRepayAmount;
        private String totalPermittedAmount;

        private XxplEntity xxpl;

        public String getResultcode() {
            return resultcode;
        }

        public void setResultcode(String resultcode) {
            this.resultcode = resultcode;
        }

        public String getTotalPermittedAmount() {
            return totalPermittedAmount;
        }

        public void setTotalPermittedAmount(String totalPermittedAmount) {
            this.totalPermittedAmount = totalPermittedAmount;
        }

        public String getTotalToRepayAmount() {
            return totalToRepayAmount;
        }

        public void setTotalToRepayAmount(String totalToRepayAmount) {
            this.totalToRepayAmount = totalToRepayAmount;
        }

        public XxplEntity getXxpl() {
            return xxpl;
        }

        public void setXxpl(XxplEntity xxpl) {
            this.xxpl = xxpl;
        }

        /**
         * Accessor name and field name differ: this pair reads and writes delinquencyUserId, so
         * anything that maps by getter/setter sees a property named yqyh while anything that maps
         * by field sees delinquencyUserId.
         */
        public String getYqyh() {
            return delinquencyUserId;
        }

        public void setYqyh(String yqyh) {
            this.delinquencyUserId = yqyh;
        }

        /**
         * Same split as the pair above: yqwh on the accessor side, delinquencyNo on the field
         * side.
         */
        public String getYqwh() {
            return delinquencyNo;
        }

        public void setYqwh(String yqwh) {
            this.delinquencyNo = yqwh;
        }

        /**
         * Declared after the methods that use them; field order has no effect on access in Java,
         * and both start null like every other String here.
         */
        private String delinquencyUserId;
        private String delinquencyNo;

        /**
         * Second-level inner class holding twenty-three String attributes plus an implicit
         * reference to the BodyEntity it was created from.
         */
        public class XxplEntity implements Serializable {

            private String CLSJ;
            private String CSRQ;
            private String CZSJ;
            private String GZCS;
            private String HYZK;
            private String JTJZC;
            private String JYZK;
            private String KHLX;
            private String customerName;
            private String KHPJ;
            private String PLXX_ID;
            private String qyNSR;
            private String RZSQ_ID;
            private String SSHY;
            private String XB;
            private String xl;
            private String XMDQ;
            private String YGRS;
            private String YWCC;
            private String YWCD;
            private String YWFC;
            private String ywfd;
            private String ZCZB;

            public String getCLSJ() {
                return CLSJ;
            }

            public void setCLSJ(String CLSJ) {
                this.CLSJ = CLSJ;
            }

            public String getCSRQ() {
                return CSRQ;
            }

            public void setCSRQ(String CSRQ) {
                this.CSRQ = CSRQ;
            }

            public String getCZSJ() {
                return CZSJ;
            }

            public void setCZSJ(String CZSJ) {
                this.CZSJ = CZSJ;
            }

            public String getGZCS() {
                return GZCS;
            }

            public void setGZCS(String GZCS) {
                this.GZCS = GZCS;
            }

            public String getHYZK() {
                return HYZK;
            }

            public void setHYZK(String HYZK) {
                this.HYZK = HYZK;
            }

            public String getJTJZC() {
                return JTJZC;
            }

            public void setJTJZC(String JTJZC) {
                this.JTJZC = JTJZC;
            }

            public String getJYZK() {
                return JYZK;
            }

            public void setJYZK(String JYZK) {
                this.JYZK = JYZK;
            }

            public String getKHLX() {
                return KHLX;
            }

            public void setKHLX(String KHLX) {
                this.KHLX = KHLX;
            }

            /**
             * getKHMC/setKHMC back the customerName field, so the accessor-visible name is KHMC
             * while the stored field is customerName.
             */
            public String getKHMC() {
                return customerName;
            }

            public void setKHMC(String KHMC) {
                this.customerName = KHMC;
            }

            public String getKHPJ() {
                return KHPJ;
            }

            public void setKHPJ(String KHPJ) {
                this.KHPJ = KHPJ;
            }

            public String getPLXX_ID() {
                return PLXX_ID;
            }

            public void setPLXX_ID(String PLXX_ID) {
                this.PLXX_ID = PLXX_ID;
            }

            /**
             * The accessors use upper-case QYNSR but the field is qyNSR, so mapping by field and
             * mapping by accessor see differently cased names.
             */
            public String getQYNSR() {
                return qyNSR;
            }

            public void setQYNSR(String QYNSR) {
                this.qyNSR = QYNSR;
            }

            public String getRZSQ_ID() {
                return RZSQ_ID;
            }

            public void setRZSQ_ID(String RZSQ_ID) {
                this.RZSQ_ID = RZSQ_ID;
            }

            public String getSSHY() {
                return SSHY;
            }

            public void setSSHY(String SSHY) {
                this.SSHY = SSHY;
            }

            public String getXB() {
                return XB;
            }

            public void setXB(String XB) {
                this.XB = XB;
            }

            /**
             * Same case split for xl here and ywfd further down: the accessors are upper-case XL
             * and YWFD while the fields are lower-case.
             */
            public String getXL() {
                return xl;
            }

            public void setXL(String XL) {
                this.xl = XL;
            }

            public String getXMDQ() {
                return XMDQ;
            }

            public void setXMDQ(String XMDQ) {
                this.XMDQ = XMDQ;
            }

            public String getYGRS() {
                return YGRS;
            }

            public void setYGRS(String YGRS) {
                this.YGRS = YGRS;
            }

            public String getYWCC() {
                return YWCC;
            }

            public void setYWCC(String YWCC) {
                this.YWCC = YWCC;
            }

            public String getYWCD() {
                return YWCD;
            }

            public void setYWCD(String YWCD) {
                this.YWCD = YWCD;
            }

            public String getYWFC() {
                return YWFC;
            }

            public void setYWFC(String YWFC) {
                this.YWFC = YWFC;
            }

            public String getYWFD() {
                return ywfd;
            }

            public void setYWFD(String YWFD) {
                this.ywfd = YWFD;
            }

            public String getZCZB() {
                return ZCZB;
            }

            public void setZCZB(String ZCZB) {
                this.ZCZB = ZCZB;
            }
        }

    }
}
