package com.seltenor.bargain.home.bean;

/**
 * One purchase record of a goods period.
 */
public class BuyRecordBean {
    private String avatar; // relative avatar path
    private String username;
    private String ip;
    private int gonumber; // shares bought
    /**
     * A ms timestamp needs a long; an int tops out near 2.1 billion ms, about 24.8 days.
     */
    private long time; // purchase time in ms

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getIp() {
        return ip;
    }

    public int getGonumber() {
        return gonumber;
    }

    public long getTime() {
        return time;
    }
}
