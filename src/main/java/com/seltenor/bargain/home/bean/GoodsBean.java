/*
 * Holds one goods entry: its id, title, thumbnail path, issue number and three people counts.
 * SelectAdapter reads the title, thumb and counts to fill a row and its progress bar. Setters
 * store values unchecked, so nothing here keeps the remaining count equal to the total minus the
 * joined count.
 */
package com.seltenor.bargain.home.bean;

/**
 * 商品信息bean
 */

public class GoodsBean {
    private int id;  // '商品id',
    private int canyurenshu; // '参与人数',
    private String title;//'商品标题',
    /**
     * SelectAdapter uses this value as the progress bar's maximum.
     */
    private int zongrenshu; // '总人数',
    private int shengyurenshu; // '剩余人数',
    private int qishu;//'商品期数',
    /**
     * This is a path, not a full address; SelectAdapter prefixes Url.BASE_HEAD_URL to it.
     */
    private String thumb; // '商品缩略图',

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShengyurenshu() {
        return shengyurenshu;
    }

    public void setShengyurenshu(int shengyurenshu) {
        this.shengyurenshu = shengyurenshu;
    }

    public int getCanyurenshu() {
        return canyurenshu;
    }

    public void setCanyurenshu(int canyurenshu) {
        this.canyurenshu = canyurenshu;
    }

    public int getQishu() {
        return qishu;
    }

    public void setQishu(int qishu) {
        this.qishu = qishu;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
