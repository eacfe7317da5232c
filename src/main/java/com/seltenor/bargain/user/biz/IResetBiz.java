/*
 * Contract for a password reset. Unlike the register check, its field-error listener also carries
 * the network callbacks, so the checks and the request share one call.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IResetBiz {
    public interface OnEmptyListener extends OnInternetListener {
        void onMobileError();

        void onCodeError();

        void onPasswordError();

        void onConfirmpassError();

        void onSecondError();

        void onPasswordLengthError();
    }

    public void resetPassword(String mobile, String password, String confirmPassword, String code, OnEmptyListener listener);
}
