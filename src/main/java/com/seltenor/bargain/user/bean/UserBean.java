/*
 * Holds the logged-in user's id, token, nickname, account, avatar and sex. Each field has a getter
 * and a setter, so it can be updated in place, as ModifyNameActivity does for the nickname.
 */
package com.seltenor.bargain.user.bean;

/**
 * The logged-in user; id -1 means no one is logged in. username is the nickname, mobile the
 * account.
 */
public class UserBean {
    /**
     * Defaults to -1, so a new object reads as logged out; OldShowBiz checks for -1 before sending
     * uid.
     */
    private int id = -1;
    private String token;
    private String username;
    private String mobile;
    private String avatar;
    private int sex;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
