/*
 * Holds four strings for one record, set once through the constructor and exposed as public
 * fields, with a toString that prints all four.
 */
package com.quaretor.modal;

public class JiluBean {
    public String tvuser;
    public String tvmoney;
    public String tvdate;
    public String tvtime;

    public JiluBean(String tvuser, String tvmoney, String tvdate, String tvtime) {
        this.tvuser = tvuser;
        this.tvmoney = tvmoney;
        this.tvdate = tvdate;
        this.tvtime = tvtime;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as null inside them, for
        // example JiluBean{tvuser='a', tvmoney='null', tvdate='d', tvtime='t'}.
        return "JiluBean{" +
                "tvuser='" + tvuser + '\'' +
                ", tvmoney='" + tvmoney + '\'' +
                ", tvdate='" + tvdate + '\'' +
                ", tvtime='" + tvtime + '\'' +
                '}';
    }
}
