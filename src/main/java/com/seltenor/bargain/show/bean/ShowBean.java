/*
 * Holds one show as parsed from the server: who posted it and when, its title, its photo paths and
 * its like state.
 */
package com.seltenor.bargain.show.bean;

import java.util.List;

/**
 * One show (晒单) in a show list.
 */
public class ShowBean {
    private int sd_id;
    private List<String> sd_photolist; // relative photo paths
    private String avatar;
    private long sd_time; // ms
    private String username;
    private String sd_title;
    private int sd_zan; // like count
    private int is_zan; // 1 when the current user liked it

    public int getSd_id() {
        return sd_id;
    }

    public List<String> getSd_photolist() {
        return sd_photolist;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getSd_time() {
        return sd_time;
    }

    public String getUsername() {
        return username;
    }

    public String getSd_title() {
        return sd_title;
    }

    public int getSd_zan() {
        return sd_zan;
    }

    /**
     * sd_zan and is_zan are the only fields with setters, so a row's like count and flag can
     * change in place while the rest stays as built.
     */
    public void setSd_zan(int sd_zan) {
        this.sd_zan = sd_zan;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }
}
