/*
 * Holds a paged result. The outer class keeps compress and encrypt strings and a BodyEntity, which
 * keeps paging counters, a result code and text, and a List of DataEntity rows. Every member is a
 * plain getter or setter, so nothing checks that pageNum, pageSize, pageCount and totalCount agree
 * with one another or with the list length. Many row fields can be reached under two accessor
 * names, an upper-case abbreviated one and a camelCase one, and both read and write the same
 * field. Unlike RiskEvaluateInfo, none of the three classes implements Serializable.
 */
package com.quaretor.modal;

import java.util.List;

/**
 * A new instance has null compress, encrypt and body until the setters run, so callers reading
 * getBody().getData() must handle a null body first.
 */
public class SellingCreditRightsListInfo{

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
         * All four counters and resultcode are primitive ints, so a value never set reads 0, the
         * same as a real 0. For example, an empty page and a body whose totalCount was never
         * filled in both report totalCount 0.
         */
        private int pageCount;
        private int pageSize;
        private int resultcode;
        private int totalCount;
        private int pageNum;
        private String resultinfo;
        /**
         * data stays null, not an empty list, until setData is called, so iterating getData() on
         * such a body throws NullPointerException. setData keeps the caller's list reference and
         * getData returns that same reference, so a change made through either side shows on both.
         */
        private List<DataEntity> data;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getResultcode() {
            return resultcode;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageNum() {
            return pageNum;
        }

        public List<DataEntity> getData() {
            return data;
        }

        /**
         * One row of the list. Its accessors follow two naming schemes: an upper-case abbreviated
         * form such as getTZJL_ID or setXLH, and a camelCase form such as setSerialNumber or
         * getSoldPrice. Where both exist they write the same field, so the last setter called
         * wins. For example, setXLH("a") followed by setSerialNumber("b") leaves both getXLH() and
         * getSerialNumber() returning "b".
         */
        public static class DataEntity {

            /**
             * serialNumber is one of 21 fields with two accessor pairs, here setXLH/getXLH and
             * setSerialNumber/getSerialNumber. The others are soldDiscountRate, soldDate,
             * contractNo, borrowerCreditPoint, lastRepayDate, autoInvest, redPack,
             * collectedPrincipal, soldPrice, lastTermPrincipalCompensation, overDueInterest,
             * soldPhaseNum, soldCommission, nextPhaseInterest, lastInvestorNickname, overDueDays,
             * toBeCollectedInterest, collectedInterest, nextPhasePrincipal and investorNickname.
             */
            private String serialNumber;
            /**
             * cost, loanBorrowerId and curValue are the only fields that have camelCase accessors
             * and no upper-case pair.
             */
            private String cost;
            /**
             * tzrId and all 18 fields named with lower-case abbreviations, from jyhsbj to jkzhId,
             * have only upper-case accessors, such as getTZR_ID and setTZR_ID here.
             */
            private String tzrId;
            private String nextPhaseInterest;
            private String loanBorrowerId;
            /**
             * Fields named for prices, rates, amounts and dates, such as curValue and soldPrice,
             * are Strings. Nothing here parses them, so callers doing arithmetic or date work must
             * convert the text and handle malformed or null values themselves.
             */
            private String curValue;
            private String lastInvestorNickname;
            private String overDueDays;
            private String jyhsbj;
            private String toBeCollectedInterest;
            private String collectedInterest;
            private String jcje;
            private String nextPhasePrincipal;
            private String tqhkfx;
            private String bId;
            private String investorNickname;
            private String ztm;
            private String soldDiscountRate;
            /**
             * remainingPeriods has no camelCase accessor; it is reached only through setSYHKQS and
             * getSYHKQS. As an int it reads 0 when never set, while every row field except it and
             * hkzqsl is a String that reads null.
             */
            private int remainingPeriods;
            private String soldDate;
            private String contractNo;
            private int hkzqsl;
            private String sygtzrId;
            private String borrowerCreditPoint;
            private String lastRepayDate;
            private String hkfs;
            private String tzjlId;
            private String autoInvest;
            private String tbsj;
            private String redPack;
            private String jkbt;
            private String mqhke;
            private String nhll;
            private String collectedPrincipal;
            private String soldPrice;
            private String xyghkrq;
            private String yhkId;
            private String lastTermPrincipalCompensation;
            private String hkzqdw;
            private String overDueInterest;
            private String soldPhaseNum;
            private String soldCommission;
            private String jkzhId;

            /**
             * Bean introspection derives a property name by dropping get or set and lower-casing
             * the first letter, unless the first two letters are both upper case, so this pair
             * forms the property TZJL_ID. A mapper working from accessors uses that key, while one
             * working from fields uses tzjlId.
             */
            public String getTZJL_ID() {
                return tzjlId;
            }

            public void setTZJL_ID(String TZJL_ID) {
                this.tzjlId = TZJL_ID;
            }

            /**
             * hkzqsl is the second int row field besides remainingPeriods; it reads 0 when unset
             * and has no camelCase accessor.
             */
            public int getHKZQSL() {
                return hkzqsl;
            }

            public void setHKZQSL(int HKZQSL) {
                this.hkzqsl = HKZQSL;
            }

            public String getNHLL() {
                return nhll;
            }

            public void setNHLL(String NHLL) {
                this.nhll = NHLL;
            }

            public String getHKZQDW() {
                return hkzqdw;
            }

            public void setHKZQDW(String HKZQDW) {
                this.hkzqdw = HKZQDW;
            }

            /**
             * Reads soldDiscountRate, the same field that getSoldDiscountRate returns. setZQJYZRL
             * and setSoldDiscountRate both overwrite it, so whichever is called last decides the
             * value.
             */
            public String getZQJYZRL() {
                return soldDiscountRate;
            }

            public void setZQJYZRL(String ZQJYZRL) {
                this.soldDiscountRate = ZQJYZRL;
            }

            public String getZQMCSJ() {
                return soldDate;
            }

            public void setZQMCSJ(String ZQMCSJ) {
                this.soldDate = ZQMCSJ;
            }

            public String getHTBH() {
                return contractNo;
            }

            public void setHTBH(String HTBH) {
                this.contractNo = HTBH;
            }

            public String getSYGTZR_ID() {
                return sygtzrId;
            }

            public void setSYGTZR_ID(String SYGTZR_ID) {
                this.sygtzrId = SYGTZR_ID;
            }

            public String getJRZXYFS() {
                return borrowerCreditPoint;
            }

            public void setJRZXYFS(String JRZXYFS) {
                this.borrowerCreditPoint = JRZXYFS;
            }

            public String getSYCHKRQ() {
                return lastRepayDate;
            }

            public void setSYCHKRQ(String SYCHKRQ) {
                this.lastRepayDate = SYCHKRQ;
            }

            public String getSFZDTB() {
                return autoInvest;
            }

            public void setSFZDTB(String SFZDTB) {
                this.autoInvest = SFZDTB;
            }

            public String getHBJE() {
                return redPack;
            }

            public void setHBJE(String HBJE) {
                this.redPack = HBJE;
            }

            public String getYJHSBJ() {
                return collectedPrincipal;
            }

            public void setYJHSBJ(String YJHSBJ) {
                this.collectedPrincipal = YJHSBJ;
            }

            public String getXSJG() {
                return soldPrice;
            }

            public void setXSJG(String XSJG) {
                this.soldPrice = XSJG;
            }

            public String getSYQYHBJ() {
                return lastTermPrincipalCompensation;
            }

            public void setSYQYHBJ(String SYQYHBJ) {
                this.lastTermPrincipalCompensation = SYQYHBJ;
            }

            public String getYQFX() {
                return overDueInterest;
            }

            public void setYQFX(String YQFX) {
                this.overDueInterest = YQFX;
            }

            public String getZQDJQMC() {
                return soldPhaseNum;
            }

            public void setZQDJQMC(String ZQDJQMC) {
                this.soldPhaseNum = ZQDJQMC;
            }

            public String getZQJYSXF() {
                return soldCommission;
            }

            public void setZQJYSXF(String ZQJYSXF) {
                this.soldCommission = ZQJYSXF;
            }

            public String getJKZH_ID() {
                return jkzhId;
            }

            public void setJKZH_ID(String JKZH_ID) {
                this.jkzhId = JKZH_ID;
            }

            public String getXLH() {
                return serialNumber;
            }

            public void setXLH(String XLH) {
                this.serialNumber = XLH;
            }

            public String getTZR_ID() {
                return tzrId;
            }

            public void setTZR_ID(String TZR_ID) {
                this.tzrId = TZR_ID;
            }

            public String getXYQYHLX() {
                return nextPhaseInterest;
            }

            public void setXYQYHLX(String XYQYHLX) {
                this.nextPhaseInterest = XYQYHLX;
            }

            public String getSYGTZRNC() {
                return lastInvestorNickname;
            }

            public void setSYGTZRNC(String SYGTZRNC) {
                this.lastInvestorNickname = SYGTZRNC;
            }

            public String getYQTS() {
                return overDueDays;
            }

            public void setYQTS(String YQTS) {
                this.overDueDays = YQTS;
            }

            public String getJYHSLX() {
                return toBeCollectedInterest;
            }

            public void setJYHSLX(String JYHSLX) {
                this.toBeCollectedInterest = JYHSLX;
            }

            public String getYJHSLX() {
                return collectedInterest;
            }

            public void setYJHSLX(String YJHSLX) {
                this.collectedInterest = YJHSLX;
            }

            public String getXYQYHJE() {
                return nextPhasePrincipal;
            }

            public void setXYQYHJE(String XYQYHJE) {
                this.nextPhasePrincipal = XYQYHJE;
            }

            public String getTZRNC() {
                return investorNickname;
            }

            public void setTZRNC(String TZRNC) {
                this.investorNickname = TZRNC;
            }

            /**
             * The second character of B_ID is an underscore, not an upper-case letter, so
             * introspection lower-cases the B and the property becomes b_ID, matching the setter's
             * parameter name. The field itself is bId.
             */
            public String getB_ID() {
                return bId;
            }

            public void setB_ID(String b_ID) {
                this.bId = b_ID;
            }

            public String getZTM() {
                return ztm;
            }

            public void setZTM(String ZTM) {
                this.ztm = ZTM;
            }

            /**
             * From here on, the camelCase setters repeat, for the same fields, what the upper-case
             * setters above already do. A mapper using either naming fills the row, and mixing the
             * two leaves whichever value was set last.
             */
            public void setSoldDiscountRate(String ZQJYZRL) {
                this.soldDiscountRate = ZQJYZRL;
            }

            /**
             * The only writer of remainingPeriods. A bean mapper looking for a remainingPeriods
             * property finds no setter, only the property SYHKQS.
             */
            public void setSYHKQS(int SYHKQS) {
                this.remainingPeriods = SYHKQS;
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

            /**
             * setHKFS, setTBSJ, setJKBT, setMQHKE, setXYGHKRQ, setYHK_ID, setJYHSBJ, setJCJE and
             * setTQHKFX are mixed in among the camelCase duplicates, but none of them has a
             * camelCase twin.
             */
            public void setHKFS(String HKFS) {
                this.hkfs = HKFS;
            }

            public void setAutoInvest(String SFZDTB) {
                this.autoInvest = SFZDTB;
            }

            public void setTBSJ(String TBSJ) {
                this.tbsj = TBSJ;
            }

            public void setRedPack(String HBJE) {
                this.redPack = HBJE;
            }

            public void setJKBT(String JKBT) {
                this.jkbt = JKBT;
            }

            public void setMQHKE(String MQHKE) {
                this.mqhke = MQHKE;
            }

            public void setCollectedPrincipal(String YJHSBJ) {
                this.collectedPrincipal = YJHSBJ;
            }

            public void setSoldPrice(String XSJG) {
                this.soldPrice = XSJG;
            }

            public void setXYGHKRQ(String XYGHKRQ) {
                this.xyghkrq = XYGHKRQ;
            }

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

            public void setCost(String cost) {
                this.cost = cost;
            }

            public void setNextPhaseInterest(String XYQYHLX) {
                this.nextPhaseInterest = XYQYHLX;
            }

            public void setLoanBorrowerId(String loanBorrowerId) {
                this.loanBorrowerId = loanBorrowerId;
            }

            public void setCurValue(String curValue) {
                this.curValue = curValue;
            }

            public void setLastInvestorNickname(String SYGTZRNC) {
                this.lastInvestorNickname = SYGTZRNC;
            }

            public void setOverDueDays(String YQTS) {
                this.overDueDays = YQTS;
            }

            public void setJYHSBJ(String JYHSBJ) {
                this.jyhsbj = JYHSBJ;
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

            public void setTQHKFX(String TQHKFX) {
                this.tqhkfx = TQHKFX;
            }

            public void setInvestorNickname(String TZRNC) {
                this.investorNickname = TZRNC;
            }

            /**
             * The camelCase getters below return the same fields as the upper-case getters above.
             * For example, after setXSJG("10.00") both getSoldPrice() and getXSJG() return
             * "10.00".
             */
            public String getSoldDiscountRate() {
                return soldDiscountRate;
            }

            /**
             * Returns remainingPeriods, or 0 if setSYHKQS was never called.
             */
            public int getSYHKQS() {
                return remainingPeriods;
            }

            public String getSoldDate() {
                return soldDate;
            }

            public String getContractNo() {
                return contractNo;
            }

            public String getBorrowerCreditPoint() {
                return borrowerCreditPoint;
            }

            public String getLastRepayDate() {
                return lastRepayDate;
            }

            /**
             * getHKFS and the other upper-case-only getters in this run read fields that have no
             * camelCase getter, so code reading by camelCase names sees no hkfs property.
             */
            public String getHKFS() {
                return hkfs;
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

            public String getJKBT() {
                return jkbt;
            }

            public String getMQHKE() {
                return mqhke;
            }

            public String getCollectedPrincipal() {
                return collectedPrincipal;
            }

            public String getSoldPrice() {
                return soldPrice;
            }

            public String getXYGHKRQ() {
                return xyghkrq;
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

            public String getCost() {
                return cost;
            }

            public String getNextPhaseInterest() {
                return nextPhaseInterest;
            }

            public String getLoanBorrowerId() {
                return loanBorrowerId;
            }

            public String getCurValue() {
                return curValue;
            }

            public String getLastInvestorNickname() {
                return lastInvestorNickname;
            }

            public String getOverDueDays() {
                return overDueDays;
            }

            public String getJYHSBJ() {
                return jyhsbj;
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

            public String getTQHKFX() {
                return tqhkfx;
            }

            public String getInvestorNickname() {
                return investorNickname;
            }
        }
    }
}
