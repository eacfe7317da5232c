/*
 * Saves the logged-in user's fields in the private preferences file "user". putUser and clearUser
 * also replace MyApplication.user, while getUser builds a new UserBean from the stored values on
 * each call and leaves MyApplication.user untouched.
 */
package com.seltenor.bargain.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.user.bean.UserBean;

/**
 * Keeps the logged-in user in preferences, one value per key ("img" the avatar, "sex" the sex),
 * and keeps MyApplication.user in step with them.
 */
public class SharedPrefsUtil {
    private static final String NAME = "user";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putUser(Context context, UserBean user) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a getUser
        // right after this call already sees the new values.
        prefs(context).edit()
                .putInt("id", user.getId())
                .putString("token", user.getToken())
                .putString("username", user.getUsername())
                .putString("mobile", user.getMobile())
                .putString("img", user.getAvatar())
                .putInt("sex", user.getSex())
                .apply();
        MyApplication.user = user;
    }

    public static UserBean getUser(Context context) {
        SharedPreferences sp = prefs(context);
        UserBean user = new UserBean();
        // When nothing is stored, for example after clearUser, the id reads -1, the sex reads 0
        // and every string reads null.
        user.setId(sp.getInt("id", -1));
        user.setToken(sp.getString("token", null));
        user.setUsername(sp.getString("username", null));
        user.setMobile(sp.getString("mobile", null));
        user.setAvatar(sp.getString("img", null));
        user.setSex(sp.getInt("sex", 0));
        return user;
    }

    /**
     * After this no one is logged in.
     */
    public static void clearUser(Context context) {
        // clear() removes every key in the file, including values written through putValue.
        prefs(context).edit().clear().apply();
        MyApplication.user = new UserBean();
    }

    /**
     * putValue does not touch MyApplication.user, so putValue(ctx, "img", url) changes what
     * getUser returns but not the in-memory user.
     */
    public static void putValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
