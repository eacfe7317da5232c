package com.seltenor.bargain.home.bean;

/**
 * Image-and-text description of a goods item.
 */
public class ImageDetailBean {
    private String content; // HTML; img src paths are relative to Url.BASE_HEAD_URL

    /**
     * Join the img src paths onto Url.BASE_HEAD_URL before rendering this HTML.
     */
    public String getContent() {
        return content;
    }
}
