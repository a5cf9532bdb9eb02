/*
 * Holds a two-string envelope and a body of balance figures, each stored and returned unchanged
 * with no arithmetic between them. Many body fields start with a preset, so a getter whose setter
 * never ran returns that preset rather than null. Amounts come in three forms: strings that need
 * parsing, boxed Double values that may be null, and primitive doubles that read 0.0 when unset.
 * Both classes implement Serializable.
 */
package com.quaretor.modal;

import java.io.Serializable;

public class ForAccBalanceInfo implements Serializable {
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

    /**
     * Static nested, so it is built without an outer ForAccBalanceInfo.
     */
    public static class BodyEntity implements Serializable {
        private String resultinfo;
        /**
         * The presets make an unset body look like a zero balance: getTotalAssets returns "0.00"
         * and getAmount returns 0.0 before any setter runs. A caller cannot tell a real zero from
         * a value that was never supplied.
         */
        private String totalAssets = "0.00";
        private Double amount = 0.0;
        private String zjdhje = "0.00";
        private String collectRecharge = "0";
        private String frozenBiddingCash = "0.00";

        /**
         * This field starts at 0.0, but as a boxed Double setToCollectPrincipal(null) replaces it
         * with null, and a later unboxing read then throws NullPointerException. The same holds
         * for amount.
         */
        private Double toCollectPrincipal = 0.0;

        private double cash = 0.0;
        /**
         * These primitive doubles have no preset but still read 0.0 when unset.
         */
        private double toCollectReward;
        private double collectedReward;
        private double totalEarnedInterest;
        /**
         * These two strings have no preset, so they read null until set, unlike the "0.00" strings
         * above.
         */
        private String ydjtTxzxj;
        private String ydjtBzxj;
        private String totalToRepayAmount = "0.00";
        private double usedredpacket;
        private double usedmoney;
        /**
         * The one boxed Double with no preset: getToCollectInterest returns null while unset,
         * whereas getToCollectPrincipal returns 0.0.
         */
        private Double toCollectInterest;
        private int resultcode;
        /**
         * Reached only through getKhfs and setKhfs.
         */
        private String accountOpenMode;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public String getYDJTXZXJ() {
            return ydjtTxzxj;
        }

        public void setYDJTXZXJ(String YDJTXZXJ) {
            this.ydjtTxzxj = YDJTXZXJ;
        }

        public String getYDJTBZXJ() {
            return ydjtBzxj;
        }

        public void setYDJTBZXJ(String YDJTBZXJ) {
            this.ydjtBzxj = YDJTBZXJ;
        }

        public String getCollectRecharge() {
            return collectRecharge;
        }

        public void setCollectRecharge(String collectRecharge) {
            this.collectRecharge = collectRecharge;
        }

        public String getZjdhje() {
            return zjdhje;
        }

        public void setZjdhje(String zjdhje) {
            this.zjdhje = zjdhje;
        }

        public void setFrozenBiddingCash(String frozenBiddingCash) {
            this.frozenBiddingCash = frozenBiddingCash;
        }

        public String getFrozenBiddingCash() {
            return frozenBiddingCash;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public double getUsedredpacket() {
            return usedredpacket;
        }

        public void setUsedredpacket(double usedredpacket) {
            this.usedredpacket = usedredpacket;
        }

        public String getTotalAssets() {
            return totalAssets;
        }

        public void setTotalAssets(String totalAssets) {
            this.totalAssets = totalAssets;
        }

        public String getTotalToRepayAmount() {
            return totalToRepayAmount;
        }

        public void setTotalToRepayAmount(String totalToRepayAmount) {
            this.totalToRepayAmount = totalToRepayAmount;
        }

        public void setTotalEarnedInterest(double totalEarnedInterest) {
            this.totalEarnedInterest = totalEarnedInterest;
        }

        public void setCollectedReward(double collectedReward) {
            this.collectedReward = collectedReward;
        }

        public void setToCollectReward(double toCollectReward) {
            this.toCollectReward = toCollectReward;
        }

        public void setToCollectPrincipal(Double toCollectPrincipal) {
            this.toCollectPrincipal = toCollectPrincipal;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setToCollectInterest(Double toCollectInterest) {
            this.toCollectInterest = toCollectInterest;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        public void setUsedmoney(double usedmoney) {
            this.usedmoney = usedmoney;
        }

        public double getTotalEarnedInterest() {
            return totalEarnedInterest;
        }

        public double getCollectedReward() {
            return collectedReward;
        }

        public double getToCollectReward() {
            return toCollectReward;
        }

        public Double getToCollectPrincipal() {
            return toCollectPrincipal;
        }

        public int getResultcode() {
            return resultcode;
        }

        public Double getToCollectInterest() {
            return toCollectInterest;
        }

        public double getCash() {
            return cash;
        }

        public String getKhfs() {
            return accountOpenMode;
        }

        public void setKhfs(String khfs) {
            this.accountOpenMode = khfs;
        }

        public double getUsedmoney() {
            return usedmoney;
        }

    }
}
