/*
 * Holds a response as two strings, compress and encrypt, beside a BodyEntity. The BodyEntity
 * carries an int result code, a result text and a list of LoanInvestEntity records. Each
 * LoanInvestEntity is a flat holder of about thirty string fields covering amounts, dates, counts,
 * rates and identifiers. Nothing is computed or validated, and every value passes through setters
 * and getters unchanged. The nested classes are static and Serializable, so one tree serializes as
 * a unit when its list and elements can be serialized.
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Changing
 * the fields of this class or of its nested classes breaks reading instances serialized before the
 * change.
 */
public class LoanInvestInfo implements Serializable {
    private String compress;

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
     * These fields are declared below the accessors that use them. Java resolves field names
     * across the whole class body, so this order affects neither access nor serialization.
     */
    private String encrypt;
    /**
     * Null until setBody is called, so getBody can return null and callers must check it first.
     */
    private BodyEntity body;

    public static class BodyEntity implements Serializable {
        /**
         * A primitive int that reads 0 when never set, with no way to tell that apart from a code
         * of 0 that was actually sent.
         */
        private int resultcode;
        /**
         * The field is named loanInvests but its accessors say loanInvest. Field-based and
         * accessor-based binding therefore look for different keys, and renaming one side silently
         * changes what gets filled.
         */
        private List<LoanInvestEntity> loanInvests;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        private String resultinfo;

        /**
         * Stores the given list by reference without copying, so changes the caller makes to it
         * afterwards are visible through getLoanInvest. Null is stored as is.
         */
        public void setLoanInvest(List<LoanInvestEntity> loanInvest) {
            this.loanInvests = loanInvest;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public List<LoanInvestEntity> getLoanInvest() {
            return loanInvests;
        }

        public int getResultcode() {
            return resultcode;
        }

        public static class LoanInvestEntity implements Serializable {
            /**
             * The field bId is reached only through the accessor pair B_ID, so the bean property
             * and the field name differ.
             */
            private String bId;
            private String jcje;
            private String tbsj;

            public String getB_ID() {
                return bId;
            }

            public void setB_ID(String b_ID) {
                this.bId = b_ID;
            }

            private String tzrnc;

            private String contractNo;
            private String sygtzrId;
            private String borrowerCreditPoint;

            private String lastRepayDate;
            private String autoInvest;

            private String redPack;
            /**
             * Money values, dates, counts and rates below are all String. Callers that add,
             * compare or sort them must parse first, and any parsing failure surfaces there rather
             * than in this class.
             */
            private String termReturnAmount;
            private String collectedPrincipal;
            private String soldPrice;
            private String nextRepayDate;
            private String yhkId;
            private String lastTermPrincipalCompensation;
            private String overDueInterest;
            private String soldPhaseNum;

            private String serialNumber;

            private String nextPhaseInterest;
            private String lastInvestorNickname;
            private String overDueDays;
            private String toBeCollectedPrincipal;
            private String toBeCollectedInterest;
            private String collectedInterest;
            private String ztm;
            private String leftTermCount;
            private String soldDiscountRate;
            private String soldCommission;
            private String soldDate;
            private String nextPhasePrincipal;

            /**
             * Each setter's parameter has a name different from the field it fills. Only the
             * method name sets the bean property (soldDiscountRate here), so the parameter names
             * have no effect on binding.
             */
            public void setSoldDiscountRate(String ZQJYZRL) {
                this.soldDiscountRate = ZQJYZRL;
            }

            public void setLeftTermCount(String SYHKQS) {
                this.leftTermCount = SYHKQS;
            }

            public void setSoldDate(String ZQMCSJ) {
                this.soldDate = ZQMCSJ;
            }

            public void setContractNo(String HTBH) {
                this.contractNo = HTBH;
            }

            public void setBorrowerCreditPoint(String JRZXYFS) {
                this.borrowerCreditPoint = JRZXYFS;
            }

            public void setLastRepayDate(String SYCHKRQ) {
                this.lastRepayDate = SYCHKRQ;
            }

            public void setAutoInvest(String SFZDTB) {
                this.autoInvest = SFZDTB;
            }

            /**
             * The TBSJ accessors write and read field tbsj, and the JCJE, TZRNC and ZTM pairs map
             * onto their lowercase fields in the same way.
             */
            public void setTBSJ(String TBSJ) {
                this.tbsj = TBSJ;
            }

            public void setRedPack(String HBJE) {
                this.redPack = HBJE;
            }

            public void setTermReturnAmount(String MQHKE) {
                this.termReturnAmount = MQHKE;
            }

            public void setCollectedPrincipal(String YJHSBJ) {
                this.collectedPrincipal = YJHSBJ;
            }

            public void setSoldPrice(String XSJG) {
                this.soldPrice = XSJG;
            }

            public void setNextRepayDate(String XYGHKRQ) {
                this.nextRepayDate = XYGHKRQ;
            }

            /**
             * Sets yhkId. The YHK_ID accessor name and the field name differ, as with B_ID.
             */
            public void setYHK_ID(String YHK_ID) {
                this.yhkId = YHK_ID;
            }

            public void setLastTermPrincipalCompensation(String SYQYHBJ) {
                this.lastTermPrincipalCompensation = SYQYHBJ;
            }

            public void setOverDueInterest(String YQFX) {
                this.overDueInterest = YQFX;
            }

            public void setSoldPhaseNum(String ZQDJQMC) {
                this.soldPhaseNum = ZQDJQMC;
            }

            public void setSoldCommission(String ZQJYSXF) {
                this.soldCommission = ZQJYSXF;
            }

            public void setSerialNumber(String XLH) {
                this.serialNumber = XLH;
            }

            /**
             * Fills investorUserId, a field declared further down among the accessors. A forward
             * field reference like this is legal anywhere in a class body.
             */
            public void setInvestorUserId(String TZR_ID) {
                this.investorUserId = TZR_ID;
            }

            public void setNextPhaseInterest(String XYQYHLX) {
                this.nextPhaseInterest = XYQYHLX;
            }

            public void setLastInvestorNickname(String SYGTZRNC) {
                this.lastInvestorNickname = SYGTZRNC;
            }

            public void setOverDueDays(String YQTS) {
                this.overDueDays = YQTS;
            }

            public void setToBeCollectedPrincipal(String JYHSBJ) {
                this.toBeCollectedPrincipal = JYHSBJ;
            }

            public void setToBeCollectedInterest(String JYHSLX) {
                this.toBeCollectedInterest = JYHSLX;
            }

            public void setCollectedInterest(String YJHSLX) {
                this.collectedInterest = YJHSLX;
            }

            public void setJCJE(String JCJE) {
                this.jcje = JCJE;
            }

            public void setNextPhasePrincipal(String XYQYHJE) {
                this.nextPhasePrincipal = XYQYHJE;
            }

            public void setTZRNC(String TZRNC) {
                this.tzrnc = TZRNC;
            }

            /**
             * Each getter returns its stored String as is, or null if the matching setter was
             * never called. No default values are assigned anywhere in this entity.
             */
            public String getSoldDiscountRate() {
                return soldDiscountRate;
            }

            public String getLeftTermCount() {
                return leftTermCount;
            }

            public String getSoldDate() {
                return soldDate;
            }

            public String getContractNo() {
                return contractNo;
            }

            /**
             * Returns sygtzrId. The accessor name SYGTZR_ID differs from the field name, so
             * accessor-based and field-based tools expose different names.
             */
            public String getSYGTZR_ID() {
                return sygtzrId;
            }

            public String getBorrowerCreditPoint() {
                return borrowerCreditPoint;
            }

            public String getLastRepayDate() {
                return lastRepayDate;
            }

            public String getAutoInvest() {
                return autoInvest;
            }

            public String getTBSJ() {
                return tbsj;
            }

            public String getRedPack() {
                return redPack;
            }

            public String getTermReturnAmount() {
                return termReturnAmount;
            }

            public String getCollectedPrincipal() {
                return collectedPrincipal;
            }

            public String getSoldPrice() {
                return soldPrice;
            }

            public String getNextRepayDate() {
                return nextRepayDate;
            }

            public String getYHK_ID() {
                return yhkId;
            }

            public String getLastTermPrincipalCompensation() {
                return lastTermPrincipalCompensation;
            }

            public String getOverDueInterest() {
                return overDueInterest;
            }

            public String getSoldPhaseNum() {
                return soldPhaseNum;
            }

            public String getSoldCommission() {
                return soldCommission;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getNextPhaseInterest() {
                return nextPhaseInterest;
            }

            public String getLastInvestorNickname() {
                return lastInvestorNickname;
            }

            public String getOverDueDays() {
                return overDueDays;
            }

            public String getToBeCollectedPrincipal() {
                return toBeCollectedPrincipal;
            }

            public String getToBeCollectedInterest() {
                return toBeCollectedInterest;
            }

            public String getCollectedInterest() {
                return collectedInterest;
            }

            public String getJCJE() {
                return jcje;
            }

            public String getNextPhasePrincipal() {
                return nextPhasePrincipal;
            }

            public String getTZRNC() {
                return tzrnc;
            }

            private String investorUserId;

            /**
             * Returns ztm under the accessor name ZTM, which is null until setZTM runs.
             */
            public String getZTM() {
                return ztm;
            }

            public void setZTM(String ZTM) {
                this.ztm = ZTM;
            }
        }
    }
}
