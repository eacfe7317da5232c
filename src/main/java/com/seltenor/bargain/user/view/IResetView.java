/*
 * Callbacks for a password reset form: per-field errors, success, text for the code button and a
 * message method.
 */
package com.seltenor.bargain.user.view;

import com.seltenor.bargain.base.BaseView;

public interface IResetView extends BaseView {
    void setMobileError();

    void setCodeError();

    void setPasswordError();

    void setConfirmError();

    void resetSuccess();

    void setCodeText(String text);

    void showMessageByHandler(String message);
}
