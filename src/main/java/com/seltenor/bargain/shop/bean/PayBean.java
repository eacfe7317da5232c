package com.seltenor.bargain.shop.bean;

import java.util.List;

/**
 * Checkout summary: the cart rows and the user's balance.
 */
public class PayBean {
    private List<CartBean> cart;
    /**
     * An int, so the balance carries no fractional part.
     */
    private int money; // balance

    public List<CartBean> getCart() {
        return cart;
    }

    public int getMoney() {
        return money;
    }
}
