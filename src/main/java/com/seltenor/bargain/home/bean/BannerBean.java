package com.seltenor.bargain.home.bean;

/**
 * One home-page banner.
 */
public class BannerBean {
    private String img; // relative image path, joined onto Url.BASE_HEAD_URL

    /**
     * Returns the relative path; prepend Url.BASE_HEAD_URL before loading it.
     */
    public String getImg() {
        return img;
    }
}
