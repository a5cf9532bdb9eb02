/*
 * Holds one investment-detail response. The outer object keeps the compress and encrypt strings
 * and a BodyBean, which keeps the result code and text alongside amount, rate, date and progress
 * values. Every value except the result code is a string, so any amount or date must be parsed by
 * the reader; no method here converts or checks them.
 */
package com.quaretor.modal;

/**
 * 投资记录详情
 */

public class InvestmentRecordDetailInfo {

    private String compress;
    private String encrypt;
    /**
     * Null until setBody is called, so readers must check getBody() before reading any detail
     * value.
     */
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

    /**
     * Static nested, so it can be constructed without an outer instance.
     */
    public static class BodyBean {

        /**
         * Kept as text rather than a number, so a value such as "1000.00" is returned exactly as
         * stored, and any arithmetic on it needs an explicit parse first.
         */
        private String nextTotalAmount;
        private String totalAmount;
        private String investDate;
        private String endDate;
        private String investCoupon;
        private String repaymentProcess;
        private String netEarning;
        private String investAmount;
        private String nextRepayDate;
        private String annualRate;
        private String curEarning;
        /**
         * Primitive int, so an unset code reads 0.
         */
        private int resultcode;
        /**
         * Spelled resultInfo with a capital I, unlike resultinfo in the other response types, so
         * its accessors are getResultInfo and setResultInfo. Field names are case-sensitive, so
         * input keyed resultinfo does not match this field.
         */
        private String resultInfo;

        public String getResultInfo() {
            return resultInfo;
        }

        public void setResultInfo(String resultInfo) {
            this.resultInfo = resultInfo;
        }

        public String getNextTotalAmount() {
            return nextTotalAmount;
        }

        public void setNextTotalAmount(String nextTotalAmount) {
            this.nextTotalAmount = nextTotalAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getInvestDate() {
            return investDate;
        }

        public void setInvestDate(String investDate) {
            this.investDate = investDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getInvestCoupon() {
            return investCoupon;
        }

        public void setInvestCoupon(String investCoupon) {
            this.investCoupon = investCoupon;
        }

        public String getRepaymentProcess() {
            return repaymentProcess;
        }

        public void setRepaymentProcess(String repaymentProcess) {
            this.repaymentProcess = repaymentProcess;
        }

        public String getNetEarning() {
            return netEarning;
        }

        public void setNetEarning(String netEarning) {
            this.netEarning = netEarning;
        }

        public String getInvestAmount() {
            return investAmount;
        }

        public void setInvestAmount(String investAmount) {
            this.investAmount = investAmount;
        }

        public String getNextRepayDate() {
            return nextRepayDate;
        }

        public void setNextRepayDate(String nextRepayDate) {
            this.nextRepayDate = nextRepayDate;
        }

        public String getAnnualRate() {
            return annualRate;
        }

        public void setAnnualRate(String annualRate) {
            this.annualRate = annualRate;
        }

        public String getCurEarning() {
            return curEarning;
        }

        public void setCurEarning(String curEarning) {
            this.curEarning = curEarning;
        }

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }
    }
}
