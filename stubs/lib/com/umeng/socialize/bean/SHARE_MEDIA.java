// Stands in for the share SDK's SHARE_MEDIA: only the values the app uses, written anew.
package com.umeng.socialize.bean;

/**
 * Platforms a share can go to.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
