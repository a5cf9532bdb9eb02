/*
 * Holds a paged list of invitation records. The outer object keeps the compress and encrypt
 * strings and a BodyEntity. BodyEntity keeps the result code and text, an hbze string and a
 * PageDataEntity, and PageDataEntity keeps paging counters and a list of DataEntity records whose
 * ten fields are all strings. Every level implements Serializable so the tree can be written
 * whole, and no method derives or checks anything.
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请好友
 */

public class InviteFriendsInfo implements Serializable {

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
     * Serializable because writing the outer object also writes body and its page; a
     * non-serializable level would make writeObject throw NotSerializableException.
     */
    public static class BodyEntity implements Serializable{

        private PageDataEntity pageData;
        /**
         * Primitive int, so an unset code reads 0.
         */
        private int resultcode;
        private String resultinfo;
        /**
         * The only body field with an initializer: it starts as an empty string rather than null,
         * so getHbze returns a non-null value unless setHbze is given null.
         */
        private String hbze="";

        public String getHbze() {
            return hbze;
        }

        public void setHbze(String hbze) {
            this.hbze = hbze;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public void setPageData(PageDataEntity pageData) {
            this.pageData = pageData;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public PageDataEntity getPageData() {
            return pageData;
        }

        public int getResultcode() {
            return resultcode;
        }

        /**
         * Counters are stored independently of the list; nothing keeps totalCount or pageSize in
         * step with data.size(), and all four read 0 until set.
         */
        public static class PageDataEntity implements Serializable{

            private int pageCount;
            private int pageSize;
            private int totalCount;
            private int pageNum;
            /**
             * Stored by reference, not copied, and written along with the page on serialization,
             * so the list implementation and its elements must be serializable.
             */
            private List<DataEntity> data;

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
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
             * One invitation record. Fields are lower case, but some accessors are upper case
             * (getJJHYS, getYQJLHB, getBYQZZCSJ, getYHK_ID, getBYQZNC) while the rest match their
             * field. Mapping by field name therefore sees jjhys, while JavaBeans naming sees
             * JJHYS, because a name whose first two letters are upper case is not decapitalized.
             */
            public static class DataEntity implements Serializable{

                private String yqjlhb;
                private String inviterusercode;
                /**
                 * inviteeuserid and inviteruserid differ only in "ee" versus "er" and are both
                 * strings, so swapping them compiles without error.
                 */
                private String inviteeuserid;
                private String inviteeregip;
                private String inviteruserid;
                private String byqzzcsj;
                /**
                 * Its accessors are setYHK_ID and getYHK_ID, so the accessor-based name carries an
                 * underscore that the field name yhkId lacks.
                 */
                private String yhkId;
                /**
                 * Kept as text, so any amount stored here must be parsed by the reader before any
                 * arithmetic.
                 */
                private String inviteemoney;
                private String byqznc;
                private String jjhys;

                public String getJJHYS() {
                    return jjhys;
                }

                public void setJJHYS(String JJHYS) {
                    this.jjhys = JJHYS;
                }
                public String getYQJLHB() {
                    return yqjlhb;
                }

                public void setYQJLHB(String YQJLHB) {
                    this.yqjlhb = YQJLHB;
                }

                public String getInviterusercode() {
                    return inviterusercode;
                }

                public void setInviterusercode(String inviterusercode) {
                    this.inviterusercode = inviterusercode;
                }

                public String getInviteeuserid() {
                    return inviteeuserid;
                }

                public void setInviteeuserid(String inviteeuserid) {
                    this.inviteeuserid = inviteeuserid;
                }

                public String getInviteeregip() {
                    return inviteeregip;
                }

                public void setInviteeregip(String inviteeregip) {
                    this.inviteeregip = inviteeregip;
                }

                public String getInviteruserid() {
                    return inviteruserid;
                }

                public void setInviteruserid(String inviteruserid) {
                    this.inviteruserid = inviteruserid;
                }

                public String getBYQZZCSJ() {
                    return byqzzcsj;
                }

                public void setBYQZZCSJ(String BYQZZCSJ) {
                    this.byqzzcsj = BYQZZCSJ;
                }

                public String getYHK_ID() {
                    return yhkId;
                }

                public void setYHK_ID(String YHK_ID) {
                    this.yhkId = YHK_ID;
                }

                public String getInviteemoney() {
                    return inviteemoney;
                }

                public void setInviteemoney(String inviteemoney) {
                    this.inviteemoney = inviteemoney;
                }

                public String getBYQZNC() {
                    return byqznc;
                }

                public void setBYQZNC(String BYQZNC) {
                    this.byqznc = BYQZNC;
                }
            }
        }
    }
}
