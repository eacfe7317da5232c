/*
 * Mutable holder for one show detail: ShowDetailPresenter fills it with a default Gson from the
 * data part of a Result reply and hands it to IShowDetailView.setUIData. Because the default Gson
 * matches JSON keys to field names exactly, the underscored names are the wire keys. Renaming a
 * field leaves it at 0, 0L or null without any error.
 */
package com.seltenor.bargain.show.bean;

import java.util.List;

public class ShowDetailBean {

    private int gonumber;
    private int sd_shopid;
    private int qishu;
    /**
     * Both times are kept as long values as received; nothing here converts or checks their unit.
     */
    private long q_end_time;
    private long sd_time;
    private int sd_userid;
    private String q_user_code;
    private String sd_title;
    private String avatar;
    private String title;
    private String username;
    /**
     * Null when the reply has no such key; an empty JSON array gives an empty list.
     */
    private List<String> sd_photolist;

    public int getGonumber() {
        return gonumber;
    }

    public void setGonumber(int gonumber) {
        this.gonumber = gonumber;
    }

    public int getSd_shopid() {
        return sd_shopid;
    }

    public void setSd_shopid(int sd_shopid) {
        this.sd_shopid = sd_shopid;
    }

    public int getQishu() {
        return qishu;
    }

    public void setQishu(int qishu) {
        this.qishu = qishu;
    }

    public long getQ_end_time() {
        return q_end_time;
    }

    public void setQ_end_time(long q_end_time) {
        this.q_end_time = q_end_time;
    }

    public long getSd_time() {
        return sd_time;
    }

    public void setSd_time(long sd_time) {
        this.sd_time = sd_time;
    }

    public int getSd_userid() {
        return sd_userid;
    }

    public void setSd_userid(int sd_userid) {
        this.sd_userid = sd_userid;
    }

    public String getQ_user_code() {
        return q_user_code;
    }

    public void setQ_user_code(String q_user_code) {
        this.q_user_code = q_user_code;
    }

    public String getSd_title() {
        return sd_title;
    }

    public void setSd_title(String sd_title) {
        this.sd_title = sd_title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public List<String> getSd_photolist() {
        return sd_photolist;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSd_photolist.
     */
    public void setSd_photolist(List<String> sd_photolist) {
        this.sd_photolist = sd_photolist;
    }
}
