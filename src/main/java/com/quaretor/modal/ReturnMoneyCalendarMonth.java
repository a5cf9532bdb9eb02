/*
 * Holds an outer holder with two strings and a body, whose body has an int result code, result
 * text and a list of per-date records with one String date field and three int counts. The record
 * type shares its name PlantListEntity with the one in ReturnMoneyCalendarDay but has a different
 * shape, and it matches the RepaymentCalendarMonth record except that a YSSM count takes the place
 * of YHSM, so none of these record types are interchangeable. Accessors only store and return.
 */
package com.quaretor.modal;

import java.util.List;

public class ReturnMoneyCalendarMonth {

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
        private String resultinfo;

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        /**
         * Null until set and stored without copying.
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
            /**
             * Kept as a String with no date parsing; null until set.
             */
            private String HKRQ;
            /**
             * The three counts default to 0 when unset and are never summed or checked against
             * each other.
             */
            private int WHSM;
            private int YQSM;
            private int YSSM;

            public void setHKRQ(String HKRQ) {
                this.HKRQ = HKRQ;
            }

            public void setWHSM(int WHSM) {
                this.WHSM = WHSM;
            }

            public void setYQSM(int YQSM) {
                this.YQSM = YQSM;
            }

            public void setYSSM(int YSSM) {
                this.YSSM = YSSM;
            }

            public String getHKRQ() {
                return HKRQ;
            }

            public int getWHSM() {
                return WHSM;
            }

            public int getYQSM() {
                return YQSM;
            }

            public int getYSSM() {
                return YSSM;
            }
        }
    }
}
