/*
 * Holds the detail of one goods entry: ids, two titles, issue numbers, price, the three people
 * counts, shop contact fields, a service phone, draw time, countdown, several q_ fields and a list
 * of picture paths. It is a plain holder in which each setter stores its argument unchecked and
 * each getter returns it. Unset strings and the list read as null, and unset numbers read as 0.
 * The people counts are stored independently, so any agreement between total, joined and remaining
 * depends on the caller.
 */
package com.seltenor.bargain.home.bean;

import java.util.List;

/**
 * 商品详情
 */

public class GoodsDetail {
    /**
     * The id, shop_id and sid fields are separate ints with no uniqueness or range check, and an
     * unset one reads as 0.
     */
    private int id;  // '商品id',
    private String username;//会员帐号
    private int shop_id;
    private String title2; // '商品小标题',
    private int qishu; // '商品期数',

    private int issue_invoice; //发票

    private int zongrenshu; // '总人数',
    /**
     * The gonumber and canyurenshu fields are kept apart; neither setter changes the other.
     */
    private int gonumber; // '参与次数，表示抽奖次数',
    private int shengyurenshu; // '剩余人数',
    private int canyurenshu; // '参与人数',
    private int money; // '价格',
    private String shop_name; // 店名
    private String title; // '商品标题',
    private String shop_phone; // 店铺手机号
    private String shop_contact; // 联系人
    private String shop_qq; //店铺QQ
    private int sid; //分销用户的会员id
    private String shop_address; // 店铺地址
    private int maxqishu; // 最大期数
    /**
     * This field is a long, while countdown below is an int. NewestBean keeps countdown as a long,
     * so copying it across needs a narrowing cast.
     */
    private long q_end_time; // 开奖时间
    private String service_phone; // 服务电话
    private int q_uid;
    private String ip_city;
    private int countdown; //'剩余秒数',
    private String shop_email;  //邮箱
    private String q_user_code;
    /**
     * The list reference is stored as given, so later changes to that list show through getPicarr,
     * and it stays null until it is set.
     */
    private List<String> picarr;

    public int getIssue_invoice() {
        return issue_invoice;
    }

    public void setIssue_invoice(int issue_invoice) {
        this.issue_invoice = issue_invoice;
    }

    public int getQ_uid() {
        return q_uid;
    }

    public void setQ_uid(int q_uid) {
        this.q_uid = q_uid;
    }

    public long getQ_end_time() {
        return q_end_time;
    }

    public void setQ_end_time(long q_end_time) {
        this.q_end_time = q_end_time;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getIp_city() {
        return ip_city;
    }

    public void setIp_city(String ip_city) {
        this.ip_city = ip_city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShop_qq() {
        return shop_qq;
    }

    public void setShop_qq(String shop_qq) {
        this.shop_qq = shop_qq;
    }


    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getZongrenshu() {
        return zongrenshu;
    }

    public void setZongrenshu(int zongrenshu) {
        this.zongrenshu = zongrenshu;
    }

    public int getCanyurenshu() {
        return canyurenshu;
    }

    public void setCanyurenshu(int canyurenshu) {
        this.canyurenshu = canyurenshu;
    }

    public String getShop_contact() {
        return shop_contact;
    }

    public void setShop_contact(String shop_contact) {
        this.shop_contact = shop_contact;
    }

    public String getShop_email() {
        return shop_email;
    }

    public void setShop_email(String shop_email) {
        this.shop_email = shop_email;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getQishu() {
        return qishu;
    }

    public void setQishu(int qishu) {
        this.qishu = qishu;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getQ_user_code() {
        return q_user_code;
    }

    public void setQ_user_code(String q_user_code) {
        this.q_user_code = q_user_code;
    }


    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public int getGonumber() {
        return gonumber;
    }

    public void setGonumber(int gonumber) {
        this.gonumber = gonumber;
    }

    public int getShengyurenshu() {
        return shengyurenshu;
    }

    public void setShengyurenshu(int shengyurenshu) {
        this.shengyurenshu = shengyurenshu;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getMaxqishu() {
        return maxqishu;
    }

    public void setMaxqishu(int maxqishu) {
        this.maxqishu = maxqishu;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public List<String> getPicarr() {
        return picarr;
    }

    public void setPicarr(List<String> picarr) {
        this.picarr = picarr;
    }
}
