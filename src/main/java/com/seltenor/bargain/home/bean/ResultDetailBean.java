/*
 * Carries the figures behind a draw result: two long sum codes, a remainder, the goods price, the
 * lucky number, and two lists of RandListBean and RecordListBean entries. Setters store the values
 * unchecked, and the list getters return the stored references, so changes made through them alter
 * this object.
 */
package com.seltenor.bargain.home.bean;

import java.util.List;

public class ResultDetailBean {

    /**
     * The two sums are longs, while remainder, goods_price and lucky_number are ints, so storing a
     * sum in any of them needs an explicit narrowing cast.
     */
    private long rand_sum_code;
    private long record_sum_code;
    private int remainder;
    // 商品价格
    private int goods_price;

    // 幸运号码
    private int lucky_number;
    private List<RandListBean> rand_list;
    private List<RecordListBean> record_list;

    public int getRemainder() {
        return remainder;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    public int getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(int goods_price) {
        this.goods_price = goods_price;
    }

    public long getRand_sum_code() {
        return rand_sum_code;
    }

    public void setRand_sum_code(long rand_sum_code) {
        this.rand_sum_code = rand_sum_code;
    }

    public long getRecord_sum_code() {
        return record_sum_code;
    }

    public void setRecord_sum_code(long record_sum_code) {
        this.record_sum_code = record_sum_code;
    }

    public int getLucky_number() {
        return lucky_number;
    }

    public void setLucky_number(int lucky_number) {
        this.lucky_number = lucky_number;
    }

    public List<RandListBean> getRand_list() {
        return rand_list;
    }

    public void setRand_list(List<RandListBean> rand_list) {
        this.rand_list = rand_list;
    }

    public List<RecordListBean> getRecord_list() {
        return record_list;
    }

    public void setRecord_list(List<RecordListBean> record_list) {
        this.record_list = record_list;
    }
}
