/*
 * Holds one newly revealed goods entry: its id, title, thumbnail, issue number, price and draw
 * count, plus winner-related fields such as username, ip_city, q_uid and q_user_code. It also
 * carries three time-related longs. Each setter stores its value and each getter returns it, with
 * no conversion, check or link between fields.
 */
package com.seltenor.bargain.home.bean;

/**
 * 最新揭晓
 */

public class NewestBean {
    private int id; //'商品id',
    /**
     * The endTime and q_end_time values are two independent long fields, and nothing here derives
     * one from the other or from countdown.
     */
    private long endTime;//  更新时间的时间戳
    private int q_uid;
    private String thumb; //'商品缩略图',
    private String title; //'商品标题',
    /**
     * This field is a long here but an int in GoodsDetail, so moving it into that class needs a
     * narrowing cast that drops the high bits of large values.
     */
    private long countdown; //'剩余秒数',
    private int qishu; //'商品期数',
    private int gonumber; //'参与次数，表示抽奖次数',
    private String username;    //'获奖者用户名',
    private long q_end_time;// 揭晓时间的时间戳
    private String ip_city; //获奖者ip所在城市 + ip,
    /**
     * The value is kept as a String, so any leading zeros or non-digit characters in it are
     * preserved.
     */
    private String q_user_code; // 揭晓号码
    private int money; // '商品单价',

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQ_uid() {
        return q_uid;
    }

    public void setQ_uid(int q_uid) {
        this.q_uid = q_uid;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getQ_end_time() {
        return q_end_time;
    }

    public void setQ_end_time(long q_end_time) {
        this.q_end_time = q_end_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQishu() {
        return qishu;
    }

    public void setQishu(int qishu) {
        this.qishu = qishu;
    }

    public String getQ_user_code() {
        return q_user_code;
    }

    public void setQ_user_code(String q_user_code) {
        this.q_user_code = q_user_code;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getIp_city() {
        return ip_city;
    }

    public void setIp_city(String ip_city) {
        this.ip_city = ip_city;
    }

    public int getGonumber() {
        return gonumber;
    }

    public void setGonumber(int gonumber) {
        this.gonumber = gonumber;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
