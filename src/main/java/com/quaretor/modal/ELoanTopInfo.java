/*
 * Serializable holder for a paged list of entries. It holds compress and encrypt strings plus a
 * static body that carries resultcode, resultinfo, the paging counters and the data list directly,
 * with no separate page object as in the debt list holder. Each entry is a flat set of string
 * fields, most preset to "0", so unset values read back as "0" rather than null. No method parses,
 * converts or validates anything; each getter returns exactly what was last set, or the initial
 * value.
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

public class ELoanTopInfo implements Serializable{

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

    public static class BodyEntity implements Serializable{

        private int resultcode;
        private String resultinfo;
        public String getResultinfo() {
            return resultinfo;
        }
        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }
        /**
         * These explicit zeros match the int default, so a body that never receives paging data
         * reports 0 for all four counters. Nothing keeps them consistent with data, so a
         * totalCount of 0 next to a non-empty list is possible.
         */
        private int pageCount=0;
        private int pageSize=0;
        private int totalCount=0;
        private int pageNum=0;
        /**
         * Null until setData is called, so check it before iterating. Serializing the body also
         * requires the stored List implementation to be serializable.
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
         * Of the 27 fields, 23 start as "0". txz, borrowerId, nhll and qtje have no initial value
         * and read back null until set, so only those four getters need a null guard.
         */
        public static class DataEntity implements Serializable{

            /**
             * Any setter can still store null and undo the "0" preset. For example,
             * setTQHKFX(null) makes getTQHKFX() return null.
             */
            private String tqhkfx="0";
            private String tqhkxdq="0";
            private String sftqhk="0";
            private String schedule="0";
            private String bId="0";
            private String bcpId="0";
            private String loanType="0";
            private String loanPortraitId="0";
            private String txz;
            private String txy="0";
            private String hkzqsl="0";
            private String hkzqdw="0";
            private String xdqdw="0";
            private String hkfs="0";
            private String dzje="0";
            private String borrowerId;
            private String borrowerNickname="0";
            private String nhll;
            private String mqytbje="0";
            private String ze="0";
            private String istop="0";
            private String zdtzje="0";
            private String ztm="0";
            private String releaseTime="0";
            private String jkbt="0";
            private String qtje;
            private String kbsj="0";


            public String getJKBT() {
                return jkbt;
            }

            public void setJKBT(String JKBT) {
                this.jkbt = JKBT;
            }


            public String getQTJE() {
                return qtje;
            }

            public void setQTJE(String QTJE) {
                this.qtje = QTJE;
            }


            public String getKBSJ() {
                return kbsj;
            }

            public void setKBSJ(String KBSJ) {
                this.kbsj = KBSJ;
            }


            /**
             * Names whose first two letters are upper case keep their case under JavaBeans
             * decapitalization. Accessor-based binding therefore sees BCP_ID, while field-based
             * binding sees bcpId.
             */
            public String getBCP_ID() {
                return bcpId;
            }

            public void setBCP_ID(String BCP_ID) {
                this.bcpId = BCP_ID;
            }

            public String getHKZQDW() {
                return hkzqdw;
            }

            public void setHKZQDW(String HKZQDW) {
                this.hkzqdw = HKZQDW;
            }

            public String getHKZQSL() {
                return hkzqsl;
            }

            public void setHKZQSL(String HKZQSL) {
                this.hkzqsl = HKZQSL;
            }

            public String getHKFS() {
                return hkfs;
            }

            public void setHKFS(String HKFS) {
                this.hkfs = HKFS;
            }


            public String getDZJE() {
                return dzje;
            }

            public void setDZJE(String DZJE) {
                this.dzje = DZJE;
            }

            /**
             * txz has no preset, unlike txy, so on a fresh entry getTXZ returns null while getTXY
             * returns "0".
             */
            public String getTXZ() {
                return txz;
            }

            public void setTXZ(String TXZ) {
                this.txz = TXZ;
            }

            public String getMQYTBJE() {
                return mqytbje;
            }

            /**
             * getB_ID/setB_ID give the bean name b_ID, because decapitalization lowers the first
             * letter when the second is not upper case. The field itself is named bId.
             */
            public String getB_ID() {
                return bId;
            }

            public void setB_ID(String b_ID) {
                this.bId = b_ID;
            }

            public void setMQYTBJE(String MQYTBJE) {
                this.mqytbje = MQYTBJE;
            }

            public String getZE() {
                return ze;
            }

            public void setZE(String ZE) {
                this.ze = ZE;
            }


            public String getZDTZJE() {
                return zdtzje;
            }

            public void setZDTZJE(String ZDTZJE) {
                this.zdtzje = ZDTZJE;
            }

            public String getTXY() {
                return txy;
            }

            public void setTXY(String TXY) {
                this.txy = TXY;
            }


            /**
             * nhll also lacks a preset, so getNHLL returns null until setNHLL is called.
             */
            public String getNHLL() {
                return nhll;
            }

            public void setNHLL(String NHLL) {
                this.nhll = NHLL;
            }



            public String getZTM() {
                return ztm;
            }

            public void setZTM(String ZTM) {
                this.ztm = ZTM;
            }

            /**
             * The setters from here on take parameters with upper-case names, but their methods
             * follow the field names. For borrowerNickname, releaseTime, loanType, istop,
             * loanPortraitId and borrowerId, field-based and accessor-based binding therefore
             * agree.
             */
            public void setBorrowerNickname(String JRZNC) {
                this.borrowerNickname = JRZNC;
            }

            public void setXDQDW(String XDQDW) {
                this.xdqdw = XDQDW;
            }

            public void setReleaseTime(String FBSJ) {
                this.releaseTime = FBSJ;
            }

            public void setLoanType(String LX) {
                this.loanType = LX;
            }

            public void setIstop(String SFZD) {
                this.istop = SFZD;
            }

            public void setLoanPortraitId(String BTXTP_ID) {
                this.loanPortraitId = BTXTP_ID;
            }

            public void setBorrowerId(String JKZH_ID) {
                this.borrowerId = JKZH_ID;
            }

            public void setSchedule(String schedule) {
                this.schedule = schedule;
            }

            public void setSFTQHK(String SFTQHK) {
                this.sftqhk = SFTQHK;
            }

            public void setTQHKXDQ(String TQHKXDQ) {
                this.tqhkxdq = TQHKXDQ;
            }

            public void setTQHKFX(String TQHKFX) {
                this.tqhkfx = TQHKFX;
            }

            /**
             * Each of these getters returns the initial value of a field that was never set. For
             * example, a fresh entry gives getIstop() "0", getSchedule() "0" and getBorrowerId()
             * null.
             */
            public String getBorrowerNickname() {
                return borrowerNickname;
            }

            public String getXDQDW() {
                return xdqdw;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getLoanType() {
                return loanType;
            }

            public String getIstop() {
                return istop;
            }

            public String getLoanPortraitId() {
                return loanPortraitId;
            }

            public String getBorrowerId() {
                return borrowerId;
            }

            public String getSchedule() {
                return schedule;
            }

            public String getSFTQHK() {
                return sftqhk;
            }

            public String getTQHKXDQ() {
                return tqhkxdq;
            }

            public String getTQHKFX() {
                return tqhkfx;
            }
        }
    }
}
