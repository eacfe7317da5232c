/*
 * Holds the user's balance as a whole number, with no setter.
 */
package com.seltenor.bargain.user.bean;

/**
 * The user's balance.
 */
public class BalanceBean {
    private int money;

    public int getMoney() {
        return money;
    }
}
