/*
 * Callbacks for a login form: an error hook per field and a success hook.
 */
package com.seltenor.bargain.user.view;

import com.seltenor.bargain.base.BaseView;

public interface ILoginView extends BaseView {
    void setUsernameError();

    void setPasswordError();


    void loginSuccess();
}
