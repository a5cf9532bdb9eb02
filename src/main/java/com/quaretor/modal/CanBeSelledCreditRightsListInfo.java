/*
 * Holds one page of a listing response: the envelope carries compress and encrypt strings, and its
 * body carries paging counters, an int result code, a result message and a list of records. Each
 * record (DataEntity) is a flat bag of mostly String values, many reachable under two accessor
 * names, a coded one matching the field and a descriptive English alias, both reading and writing
 * the same field. Nothing here computes or checks values, so amounts, dates and rates stay as text
 * and the paging numbers are only what the sender supplied.
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as is every nested type, so a whole page including its data list can be written as
 * one object graph provided the list implementation is itself serializable.
 */
public class CanBeSelledCreditRightsListInfo implements Serializable{

    private String compress;
    private String encrypt;

    /**
     * Null until setBody runs; getBody performs no null check of its own.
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

    public static class BodyEntity implements Serializable {
        /**
         * The four paging ints default to 0 when unset, and no method keeps them consistent with
         * each other or with data.size(); a body with totalCount 45 and pageSize 10 reports
         * pageCount 5 only if the sender set it so.
         */
        private int pageCount;
        private int pageSize;
        private int resultcode;
        private int totalCount;
        private int pageNum;
        private String resultinfo;

        /**
         * Stored and returned by reference, so a caller that adds to getData() changes this body;
         * it is null, not empty, when never set.
         */
        private List<DataEntity> data;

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

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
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
         * One list entry of forty-two fields: three ints that default to 0 and thirty-nine Strings
         * that default to null. Twenty-five fields have a second, English-named getter/setter pair
         * on top of the coded one, and both pairs touch the same field.
         */
        public static class DataEntity implements Serializable {
            /**
             * The field name itself starts with Get, hence the doubled prefix in getGetSYHKQS and
             * setGetSYHKQS; an unset value reads as 0.
             */
            private int GetSYHKQS;
            private int leftTermCount;
            private String ZQJYZRL;
            private String B_ID;
            private String ZTM;
            private String ZQMCSJ;
            private String HTBH;
            private String SYGTZR_ID;
            private String JRZXYFS;
            private String SYCHKRQ;//到期日
            private String loanRepayType;
            private String SFZDTB;
            private String TBSJ;
            private String HBJE;
            private String loanTitle;
            private String MQHKE;//月还款
            private String loanAnnualInterestRate;
            private String YJHSBJ;
            private String XSJG;
            private String XYGHKRQ;
            private String SYQYHBJ;
            private String HKZQDW;
            private String TZJL_ID;
            private String YQFX;
            private String ZQDJQMC;
            private String ZQJYSXF;
            private String XLH;
            private String XYQYHLX;
            private String TZR_ID;
            private String loanBorrowerId;
            private String curValue;
            private String SYGTZRNC;
            private String YQTS;
            /**
             * An int like GetSYHKQS and leftTermCount, so an absent value is indistinguishable
             * from 0; it has no English alias.
             */
            private int HKZQSL;
            private String YHK_ID;
            private String JYHSBJ;
            private String JYHSLX;
            private String XYQYHJE;
            private String YJHSLX;
            private String JCJE;
            private String TQHKFX;
            private String TZRNC;

            public void setGetSYHKQS(int GetSYHKQS) {
                this.GetSYHKQS = GetSYHKQS;
            }

            public void setLeftTermCount(int leftTermCount) {
                this.leftTermCount = leftTermCount;
            }

            public void setZQJYZRL(String ZQJYZRL) {
                this.ZQJYZRL = ZQJYZRL;
            }

            /**
             * Alias of setZQJYZRL: both write ZQJYZRL, so whichever is called last wins. For
             * example setZQJYZRL("0.9") followed by setSoldDiscountRate("0.8") leaves both
             * getZQJYZRL and getSoldDiscountRate returning "0.8".
             */
            public void setSoldDiscountRate(String ZQJYZRL) {
                this.ZQJYZRL = ZQJYZRL;
            }

            public void setB_ID(String B_ID) {
                this.B_ID = B_ID;
            }

            public void setZTM(String ZTM) {
                this.ZTM = ZTM;
            }

            public void setZQMCSJ(String ZQMCSJ) {
                this.ZQMCSJ = ZQMCSJ;
            }

            /**
             * Second setter for ZQMCSJ; if both setZQMCSJ and setSoldDate are called on one
             * record, only the later value survives.
             */
            public void setSoldDate(String ZQMCSJ) {
                this.ZQMCSJ = ZQMCSJ;
            }

            public void setHTBH(String HTBH) {
                this.HTBH = HTBH;
            }

            /**
             * setContractNo and setHTBH share HTBH; there is no separate contract-number field to
             * keep in sync.
             */
            public void setContractNo(String HTBH) {
                this.HTBH = HTBH;
            }

            public void setSYGTZR_ID(String SYGTZR_ID) {
                this.SYGTZR_ID = SYGTZR_ID;
            }

            /**
             * Writes SYGTZR_ID, the same field as setSYGTZR_ID; the nickname pair for SYGTZRNC
             * comes further down.
             */
            public void setLastInvestorUserId(String SYGTZR_ID) {
                this.SYGTZR_ID = SYGTZR_ID;
            }

            public void setJRZXYFS(String JRZXYFS) {
                this.JRZXYFS = JRZXYFS;
            }

            /**
             * Stores the value as text in JRZXYFS; neither setter applies a range or number check.
             */
            public void setBorrowerCreditPoint(String JRZXYFS) {
                this.JRZXYFS = JRZXYFS;
            }

            public void setSYCHKRQ(String SYCHKRQ) {
                this.SYCHKRQ = SYCHKRQ;
            }

            /**
             * Alias for SYCHKRQ, so getLastRepayDate and getSYCHKRQ always return the same string.
             */
            public void setLastRepayDate(String SYCHKRQ) {
                this.SYCHKRQ = SYCHKRQ;
            }

            public void setLoanRepayType(String loanRepayType) {
                this.loanRepayType = loanRepayType;
            }

            public void setSFZDTB(String SFZDTB) {
                this.SFZDTB = SFZDTB;
            }

            public void setTBSJ(String TBSJ) {
                this.TBSJ = TBSJ;
            }

            public void setHBJE(String HBJE) {
                this.HBJE = HBJE;
            }

            /**
             * HBJE has the alias setRedPack; a reader using either getter sees the one stored
             * value.
             */
            public void setRedPack(String HBJE) {
                this.HBJE = HBJE;
            }

            public void setLoanTitle(String loanTitle) {
                this.loanTitle = loanTitle;
            }

            public void setMQHKE(String MQHKE) {
                this.MQHKE = MQHKE;
            }

            /**
             * Alias writing MQHKE, the field the monthly-repayment note is attached to; there is
             * no second copy.
             */
            public void setTermReturnAmount(String MQHKE) {
                this.MQHKE = MQHKE;
            }

            public void setLoanAnnualInterestRate(String loanAnnualInterestRate) {
                this.loanAnnualInterestRate = loanAnnualInterestRate;
            }

            public void setYJHSBJ(String YJHSBJ) {
                this.YJHSBJ = YJHSBJ;
            }

            /**
             * YJHSBJ here and YJHSLX further down each have their own alias (CollectedPrincipal,
             * CollectedInterest); both are plain Strings, so the compiler cannot catch a call to
             * the wrong one.
             */
            public void setCollectedPrincipal(String YJHSBJ) {
                this.YJHSBJ = YJHSBJ;
            }

            public void setXSJG(String XSJG) {
                this.XSJG = XSJG;
            }

            /**
             * setSoldPrice and setXSJG share the XSJG field.
             */
            public void setSoldPrice(String XSJG) {
                this.XSJG = XSJG;
            }

            public void setXYGHKRQ(String XYGHKRQ) {
                this.XYGHKRQ = XYGHKRQ;
            }

            /**
             * NextRepayDate aliases XYGHKRQ; dates are kept as text with no format imposed here.
             */
            public void setNextRepayDate(String XYGHKRQ) {
                this.XYGHKRQ = XYGHKRQ;
            }

            public void setSYQYHBJ(String SYQYHBJ) {
                this.SYQYHBJ = SYQYHBJ;
            }

            /**
             * Alias for SYQYHBJ; calling either setter replaces the value read by both getters.
             */
            public void setLastTermPrincipalCompensation(String SYQYHBJ) {
                this.SYQYHBJ = SYQYHBJ;
            }

            /**
             * HKZQDW, TZJL_ID, TZR_ID, YHK_ID, TQHKFX, B_ID, ZTM, SFZDTB, TBSJ and the camel-case
             * loan fields have only their own accessors, with no English alias.
             */
            public void setHKZQDW(String HKZQDW) {
                this.HKZQDW = HKZQDW;
            }

            public void setTZJL_ID(String TZJL_ID) {
                this.TZJL_ID = TZJL_ID;
            }

            public void setYQFX(String YQFX) {
                this.YQFX = YQFX;
            }

            /**
             * OverDueInterest aliases YQFX; OverDueDays further down aliases YQTS, and that day
             * count is a String here, not an int.
             */
            public void setOverDueInterest(String YQFX) {
                this.YQFX = YQFX;
            }

            public void setZQDJQMC(String ZQDJQMC) {
                this.ZQDJQMC = ZQDJQMC;
            }

            /**
             * SoldPhaseNum aliases ZQDJQMC and is stored as a String, while leftTermCount,
             * GetSYHKQS and HKZQSL in this record are ints.
             */
            public void setSoldPhaseNum(String ZQDJQMC) {
                this.ZQDJQMC = ZQDJQMC;
            }

            public void setZQJYSXF(String ZQJYSXF) {
                this.ZQJYSXF = ZQJYSXF;
            }

            /**
             * SoldCommission aliases ZQJYSXF; like every amount here it is kept as unparsed text.
             */
            public void setSoldCommission(String ZQJYSXF) {
                this.ZQJYSXF = ZQJYSXF;
            }

            public void setXLH(String XLH) {
                this.XLH = XLH;
            }

            /**
             * setSerialNumber writes XLH, the same field setXLH writes.
             */
            public void setSerialNumber(String XLH) {
                this.XLH = XLH;
            }

            public void setXYQYHLX(String XYQYHLX) {
                this.XYQYHLX = XYQYHLX;
            }

            /**
             * NextPhaseInterest (XYQYHLX) and NextPhasePrincipal (XYQYHJE) are two separate
             * fields; each has one coded and one English setter.
             */
            public void setNextPhaseInterest(String XYQYHLX) {
                this.XYQYHLX = XYQYHLX;
            }

            public void setTZR_ID(String TZR_ID) {
                this.TZR_ID = TZR_ID;
            }

            public void setLoanBorrowerId(String loanBorrowerId) {
                this.loanBorrowerId = loanBorrowerId;
            }

            public void setCurValue(String curValue) {
                this.curValue = curValue;
            }

            public void setSYGTZRNC(String SYGTZRNC) {
                this.SYGTZRNC = SYGTZRNC;
            }

            /**
             * Writes SYGTZRNC, a different field from TZRNC behind setInvestorNickname further
             * down.
             */
            public void setLastInvestorNickname(String SYGTZRNC) {
                this.SYGTZRNC = SYGTZRNC;
            }

            public void setYQTS(String YQTS) {
                this.YQTS = YQTS;
            }

            public void setOverDueDays(String YQTS) {
                this.YQTS = YQTS;
            }

            public void setHKZQSL(int HKZQSL) {
                this.HKZQSL = HKZQSL;
            }

            public void setYHK_ID(String YHK_ID) {
                this.YHK_ID = YHK_ID;
            }

            public void setJYHSBJ(String JYHSBJ) {
                this.JYHSBJ = JYHSBJ;
            }

            /**
             * ToBeCollectedPrincipal and ToBeCollectedInterest alias JYHSBJ and JYHSLX
             * respectively.
             */
            public void setToBeCollectedPrincipal(String JYHSBJ) {
                this.JYHSBJ = JYHSBJ;
            }

            public void setJYHSLX(String JYHSLX) {
                this.JYHSLX = JYHSLX;
            }

            public void setToBeCollectedInterest(String JYHSLX) {
                this.JYHSLX = JYHSLX;
            }

            public void setXYQYHJE(String XYQYHJE) {
                this.XYQYHJE = XYQYHJE;
            }

            public void setNextPhasePrincipal(String XYQYHJE) {
                this.XYQYHJE = XYQYHJE;
            }

            public void setYJHSLX(String YJHSLX) {
                this.YJHSLX = YJHSLX;
            }

            public void setCollectedInterest(String YJHSLX) {
                this.YJHSLX = YJHSLX;
            }

            public void setJCJE(String JCJE) {
                this.JCJE = JCJE;
            }

            /**
             * InvestAmount aliases JCJE; no check ties it to the collected or to-be-collected
             * amounts.
             */
            public void setInvestAmount(String JCJE) {
                this.JCJE = JCJE;
            }

            public void setTQHKFX(String TQHKFX) {
                this.TQHKFX = TQHKFX;
            }

            public void setTZRNC(String TZRNC) {
                this.TZRNC = TZRNC;
            }

            /**
             * Last alias pair: InvestorNickname writes TZRNC, distinct from the SYGTZRNC field
             * behind LastInvestorNickname.
             */
            public void setInvestorNickname(String TZRNC) {
                this.TZRNC = TZRNC;
            }

            /**
             * The getters mirror the setters: each English getter returns the very field its
             * matching English setter writes, so a value set under one name reads back under
             * either.
             */
            public int getGetSYHKQS() {
                return GetSYHKQS;
            }

            public int getLeftTermCount() {
                return leftTermCount;
            }

            public String getZQJYZRL() {
                return ZQJYZRL;
            }

            /**
             * Returns ZQJYZRL, identical to getZQJYZRL.
             */
            public String getSoldDiscountRate() {
                return ZQJYZRL;
            }

            public String getB_ID() {
                return B_ID;
            }

            public String getZTM() {
                return ZTM;
            }

            public String getZQMCSJ() {
                return ZQMCSJ;
            }

            public String getSoldDate() {
                return ZQMCSJ;
            }

            public String getHTBH() {
                return HTBH;
            }

            public String getContractNo() {
                return HTBH;
            }

            public String getSYGTZR_ID() {
                return SYGTZR_ID;
            }

            public String getLastInvestorUserId() {
                return SYGTZR_ID;
            }

            public String getJRZXYFS() {
                return JRZXYFS;
            }

            public String getBorrowerCreditPoint() {
                return JRZXYFS;
            }

            public String getSYCHKRQ() {
                return SYCHKRQ;
            }

            public String getLastRepayDate() {
                return SYCHKRQ;
            }

            public String getLoanRepayType() {
                return loanRepayType;
            }

            public String getSFZDTB() {
                return SFZDTB;
            }

            public String getTBSJ() {
                return TBSJ;
            }

            public String getHBJE() {
                return HBJE;
            }

            public String getRedPack() {
                return HBJE;
            }

            public String getLoanTitle() {
                return loanTitle;
            }

            public String getMQHKE() {
                return MQHKE;
            }

            public String getTermReturnAmount() {
                return MQHKE;
            }

            public String getLoanAnnualInterestRate() {
                return loanAnnualInterestRate;
            }

            public String getYJHSBJ() {
                return YJHSBJ;
            }

            public String getCollectedPrincipal() {
                return YJHSBJ;
            }

            public String getXSJG() {
                return XSJG;
            }

            public String getSoldPrice() {
                return XSJG;
            }

            public String getXYGHKRQ() {
                return XYGHKRQ;
            }

            public String getNextRepayDate() {
                return XYGHKRQ;
            }

            public String getSYQYHBJ() {
                return SYQYHBJ;
            }

            public String getLastTermPrincipalCompensation() {
                return SYQYHBJ;
            }

            public String getHKZQDW() {
                return HKZQDW;
            }

            public String getTZJL_ID() {
                return TZJL_ID;
            }

            public String getYQFX() {
                return YQFX;
            }

            public String getOverDueInterest() {
                return YQFX;
            }

            public String getZQDJQMC() {
                return ZQDJQMC;
            }

            public String getSoldPhaseNum() {
                return ZQDJQMC;
            }

            public String getZQJYSXF() {
                return ZQJYSXF;
            }

            public String getSoldCommission() {
                return ZQJYSXF;
            }

            public String getXLH() {
                return XLH;
            }

            public String getSerialNumber() {
                return XLH;
            }

            public String getXYQYHLX() {
                return XYQYHLX;
            }

            public String getNextPhaseInterest() {
                return XYQYHLX;
            }

            public String getTZR_ID() {
                return TZR_ID;
            }

            public String getLoanBorrowerId() {
                return loanBorrowerId;
            }

            public String getCurValue() {
                return curValue;
            }

            public String getSYGTZRNC() {
                return SYGTZRNC;
            }

            public String getLastInvestorNickname() {
                return SYGTZRNC;
            }

            public String getYQTS() {
                return YQTS;
            }

            public String getOverDueDays() {
                return YQTS;
            }

            /**
             * HKZQSL is an int; an unset value reads as 0.
             */
            public int getHKZQSL() {
                return HKZQSL;
            }

            public String getYHK_ID() {
                return YHK_ID;
            }

            public String getJYHSBJ() {
                return JYHSBJ;
            }

            public String getToBeCollectedPrincipal() {
                return JYHSBJ;
            }

            public String getJYHSLX() {
                return JYHSLX;
            }

            public String getToBeCollectedInterest() {
                return JYHSLX;
            }

            public String getXYQYHJE() {
                return XYQYHJE;
            }

            public String getNextPhasePrincipal() {
                return XYQYHJE;
            }

            public String getYJHSLX() {
                return YJHSLX;
            }

            public String getCollectedInterest() {
                return YJHSLX;
            }

            public String getJCJE() {
                return JCJE;
            }

            public String getInvestAmount() {
                return JCJE;
            }

            public String getTQHKFX() {
                return TQHKFX;
            }

            public String getTZRNC() {
                return TZRNC;
            }

            /**
             * Returns TZRNC, so getInvestorNickname and getTZRNC cannot differ.
             */
            public String getInvestorNickname() {
                return TZRNC;
            }
        }
    }
}
