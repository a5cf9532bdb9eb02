/*
 * Mutable holder for compress and encrypt strings plus a nested body holding an int resultcode and
 * two strings, copy and resultinfo. The accessors only store and return fields, so unset values
 * read back as null, or 0 for resultcode.
 */
package com.quaretor.modal;

public class CopyLinkInfo {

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
     * Static nested class, so a body can be built on its own with new CopyLinkInfo.BodyEntity()
     * and attached later through setBody.
     */
    public static class BodyEntity {

        private int resultcode;
        private String copy;
        private String resultinfo;
        public String getResultinfo() {
            return resultinfo;
        }
        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }
        public void setCopy(String copy) {
            this.copy = copy;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public String getCopy() {
            return copy;
        }

        public int getResultcode() {
            return resultcode;
        }
    }
}
