package com.seltenor.bargain.shop.bean;

/**
 * One cart row: a goods period and the shares the user wants of it.
 */
public class CartBean {
    private int goods_id;
    private String title;
    private int qishu; // period
    private String thumb; // relative image path
    /**
     * Example: zongrenshu 100 with shengyurenshu 40 means 60 shares are already taken.
     */
    private int zongrenshu; // total shares
    private int shengyurenshu; // shares left
    private int buy_num; // shares to buy
    private int is_input; // 1 = the goods asks the buyer for a random number

    public int getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public int getQishu() {
        return qishu;
    }

    public String getThumb() {
        return thumb;
    }

    public int getZongrenshu() {
        return zongrenshu;
    }

    public int getShengyurenshu() {
        return shengyurenshu;
    }

    public int getBuy_num() {
        return buy_num;
    }

    /**
     * The only setter: the amount changes in place, so every holder of this same object sees the
     * new value.
     */
    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public int getIs_input() {
        return is_input;
    }
}
