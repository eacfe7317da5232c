/*
 * Contract for a login call whose listener also reports a bad username or password.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface ILoginBiz {
    public interface OnLoginFinishedListener extends OnInternetListener {
        void onUsernameError();

        void onPasswordError();
    }

    public void login(String username, String password, OnLoginFinishedListener listener);
}
