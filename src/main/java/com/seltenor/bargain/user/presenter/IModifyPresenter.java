/*
 * Contract for changing a password from the old one, a new one and its confirmation.
 */
package com.seltenor.bargain.user.presenter;

public interface IModifyPresenter {

    void modify(String old, String newPassword, String confirm);

}
