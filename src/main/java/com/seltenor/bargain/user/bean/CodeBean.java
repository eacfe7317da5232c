package com.seltenor.bargain.user.bean;

/**
 * The lottery codes a user holds for one period.
 */
public class CodeBean {
    private String goucode; // codes joined with ","

    /**
     * Example: "10000012,10000034" holds two codes; split on "," to list them.
     */
    public String getGoucode() {
        return goucode;
    }
}
