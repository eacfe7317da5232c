/*
 * Plain data holder with twelve private fields, each with a getter and a setter that store and
 * return the value unchanged. There are no checks and no logic linking fields. Unset fields keep
 * Java defaults, so the strings and both lists read as null and the numbers read as 0 until a
 * setter runs.
 */
package com.seltenor.bargain.user.bean;

import java.util.List;

public class MyShowBean {

    private String q_user_code;
    private String title;
    private int qishu;
    /**
     * Both time fields are long while the ids and counts are int, so only the time fields can hold
     * values beyond the int range.
     */
    private long sd_time;
    private int sd_userid;
    private int sd_shopid;
    private String avatar;
    private int canyurenshu;
    private String sd_title;
    private long q_end_time;
    /**
     * The setter keeps the caller's list object itself and the getter returns that same object.
     * Changes made through either reference therefore show up in the bean, and the same holds for
     * sd_thumbs.
     */
    private List<String> sd_photolist;
    private List<String> sd_thumbs;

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

    public long getSd_time() {
        return sd_time;
    }

    public void setSd_time(long sd_time) {
        this.sd_time = sd_time;
    }

    public int getSd_shopid() {
        return sd_shopid;
    }

    public void setSd_shopid(int sd_shopid) {
        this.sd_shopid = sd_shopid;
    }

    public int getSd_userid() {
        return sd_userid;
    }

    public void setSd_userid(int sd_userid) {
        this.sd_userid = sd_userid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCanyurenshu() {
        return canyurenshu;
    }

    public void setCanyurenshu(int canyurenshu) {
        this.canyurenshu = canyurenshu;
    }

    public String getSd_title() {
        return sd_title;
    }

    public void setSd_title(String sd_title) {
        this.sd_title = sd_title;
    }

    public List<String> getSd_photolist() {
        return sd_photolist;
    }

    public void setSd_photolist(List<String> sd_photolist) {
        this.sd_photolist = sd_photolist;
    }

    public List<String> getSd_thumbs() {
        return sd_thumbs;
    }

    public void setSd_thumbs(List<String> sd_thumbs) {
        this.sd_thumbs = sd_thumbs;
    }

}
