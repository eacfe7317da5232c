package com.seltenor.bargain.home.bean;

/**
 * How many shares of a period the logged-in user holds.
 */
public class GoNumberBean {
    /**
     * Stays 0 unless set, e.g. when the parsed JSON lacks gonumber.
     */
    private int gonumber;

    public int getGonumber() {
        return gonumber;
    }
}
