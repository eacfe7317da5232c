package com.seltenor.bargain.home.bean;

/**
 * A random number entered by a buyer, one term of rand_sum_code.
 */
public class RandListBean {
    private String username;
    /**
     * An int, so RandAdapter turns it into text with "" + before setText.
     */
    private int random_num;

    public String getUsername() {
        return username;
    }

    public int getRandom_num() {
        return random_num;
    }
}
