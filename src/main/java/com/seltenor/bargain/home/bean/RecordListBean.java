package com.seltenor.bargain.home.bean;

/**
 * A purchase record whose time is one term of record_sum_code.
 */
public class RecordListBean {
    private String username;
    private long time; // purchase time in ms
    /**
     * Example: 14:05:09.123 becomes 140509123, and the largest value is 235959999.
     */
    private long time_code; // that time as the number HHmmssSSS

    public String getUsername() {
        return username;
    }

    public long getTime() {
        return time;
    }

    public long getTime_code() {
        return time_code;
    }
}
