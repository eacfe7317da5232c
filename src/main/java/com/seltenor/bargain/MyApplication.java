package com.seltenor.bargain;

import android.app.Application;

import com.seltenor.bargain.user.bean.UserBean;
import com.seltenor.bargain.utils.SharedPrefsUtil;

/**
 * Holds the logged-in user, never null: a user with id -1 when no one is logged in.
 */
public class MyApplication extends Application {
    /**
     * Replaced in onCreate() by the stored user. Application.onCreate() runs before any activity
     * starts.
     */
    public static UserBean user = new UserBean();

    @Override
    public void onCreate() {
        super.onCreate();
        user = SharedPrefsUtil.getUser(this);
    }
}
