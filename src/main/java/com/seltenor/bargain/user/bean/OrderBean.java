/*
 * Plain data holder with fifteen private fields, each with a getter and a setter that store and
 * return values exactly as given. No setter validates its input or updates another field. Unset
 * strings read as null and unset numbers read as 0.
 */
package com.seltenor.bargain.user.bean;

public class OrderBean {

    private String q_user_code;
    private String title;
    private String username;
    private int shopid;
    /**
     * The three int counts are stored independently. No setter derives one from the others or
     * checks that they agree, so each must be set on its own.
     */
    private int zongrenshu;
    private int canyurenshu;
    private int shengyurenshu;
    private String thumb;
    private int qishu;
    private long q_end_time;
    /**
     * Any int is accepted here; no set of allowed values is enforced.
     */
    private int status;
    private int gonumber;
    private int my_gonumber;
    private int q_uid;
    private String avatar;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public int getMy_gonumber() {
        return my_gonumber;
    }

    public void setMy_gonumber(int my_gonumber) {
        this.my_gonumber = my_gonumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getZongrenshu() {
        return zongrenshu;
    }

    public void setZongrenshu(int zongrenshu) {
        this.zongrenshu = zongrenshu;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getCanyurenshu() {
        return canyurenshu;
    }

    public void setCanyurenshu(int canyurenshu) {
        this.canyurenshu = canyurenshu;
    }
}
