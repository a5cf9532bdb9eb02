/*
 * Holds an outer holder with two strings and a body, whose body carries an int result code, result
 * text, two string totals amountDay and amountMonth, and a list of records. The totals are stored
 * as given and never derived from the list. In each record zt is an int and title starts as an
 * empty string, while the other eight fields are Strings that stay null until set.
 */
package com.quaretor.modal;

import java.util.List;

public class ReturnMoneyCalendarDay {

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
        private int resultcode;
        private String amountDay;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public String getAmountDay() {
            return amountDay;
        }

        public void setAmountDay(String amountDay) {
            this.amountDay = amountDay;
        }

        public String getAmountMonth() {
            return amountMonth;
        }

        public void setAmountMonth(String amountMonth) {
            this.amountMonth = amountMonth;
        }

        /**
         * Declared below the accessors that use them, which Java allows with no effect on
         * behavior; like amountDay, a plain String with no format check.
         */
        private String amountMonth;
        private String resultinfo;

        /**
         * Null until set and stored without copying; amountDay and amountMonth are not recomputed
         * when this list changes.
         */
        private List<PlantListEntity> plantList;

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public void setPlantList(List<PlantListEntity> plantList) {
            this.plantList = plantList;
        }

        public int getResultcode() {
            return resultcode;
        }

        public List<PlantListEntity> getPlantList() {
            return plantList;
        }

        public static class PlantListEntity {
            private String JXLL;
            private String tzje;
            private String mobile;
            /**
             * getTzje yields bean property tzje while getJXQ_ID keeps JXQ_ID, because Introspector
             * leaves a name unchanged only when its first two letters are both upper case.
             */
            private String nh;
            private String amount;
            private String JXQ_ID;
            private String tradeTime;
            /**
             * int, so 0 when never set, which cannot be told apart from an explicit 0.
             */
            private int zt;
            /**
             * Starts as "" so getTitle returns an empty string instead of null when setTitle is
             * never called; setTitle(null) still makes it null.
             */
            private String title="";
            private String hkjd;//还款进度

            public String getJXQ_ID() {
                return JXQ_ID;
            }

            public void setJXQ_ID(String JXQ_ID) {
                this.JXQ_ID = JXQ_ID;
            }

            public String getJXLL() {
                return JXLL;
            }

            public void setJXLL(String JXLL) {
                this.JXLL = JXLL;
            }

            public void setTradeTime(String tradeTime) {
                this.tradeTime = tradeTime;
            }

            public int getZt() {
                return zt;
            }

            public void setZt(int zt) {
                this.zt = zt;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setNh(String nh) {
                this.nh = nh;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setHkjd(String hkjd) {
                this.hkjd = hkjd;
            }

            public String getTradeTime() {
                return tradeTime;
            }

            public String getTzje() {
                return tzje;
            }

            public void setTzje(String tzje) {
                this.tzje = tzje;
            }

            public String getAmount() {
                return amount;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNh() {
                return nh;
            }

            public String getTitle() {
                return title;
            }

            public String getHkjd() {
                return hkjd;
            }
        }
    }
}
