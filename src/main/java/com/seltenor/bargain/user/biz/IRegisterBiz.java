/*
 * Contract for registration through three calls. isEmpty reports success or a specific field error
 * through a listener that has no network callbacks. checkUser can report onMobileError. register
 * does the registration itself.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IRegisterBiz {
    void isEmpty(String mobile, String password, String confirmPassword, String code, OnEmptyListener listener);

    void checkUser(String mobile, onCheckUserFinshedListener listener);

    void register(String mobile, String password, OnInternetListener listener);

    public interface OnEmptyListener {
        void onEmptySuccess();

        void onMobileError();

        void onCodeError();

        void onPasswordError();

        void onConfirmpassError();

        void onSecondError();

        void onPasswordLengthError();
    }

    public interface onCheckUserFinshedListener extends OnInternetListener {
        void onMobileError();
    }

}
