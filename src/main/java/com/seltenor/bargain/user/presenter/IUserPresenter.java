/*
 * Contract for fetching the current user's balance, taking no arguments.
 */
package com.seltenor.bargain.user.presenter;

public interface IUserPresenter {
    void getBalance();

}
