/*
 * Contract for requesting an SMS code, resetting the password, and detaching the view.
 */
package com.seltenor.bargain.user.presenter;

public interface IResetPresenter {
    void onDestory();

    void sendSMS(String mobile);

    void resetPassword(String mobile, String password, String confirm, String code);
}
