/*
 * Contract for submitting login credentials and detaching the view afterwards.
 */
package com.seltenor.bargain.user.presenter;

public interface ILoginPresenter {

    void onDestory();

    void login(String username, String password);

}
