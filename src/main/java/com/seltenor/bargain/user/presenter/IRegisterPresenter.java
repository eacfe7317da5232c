/*
 * Contract for requesting an SMS code, checking the sign-up form, and detaching the view.
 */
package com.seltenor.bargain.user.presenter;

public interface IRegisterPresenter {
    void onDestory();

    void sendSMS(String mobile);

    void isEmpty(String mobile, String password, String confirm, String code);
}
