/*
 * Callbacks for a password change form: one error hook per field and a success hook.
 */
package com.seltenor.bargain.user.view;

import com.seltenor.bargain.base.BaseView;

public interface IModifyView extends BaseView {
    void oldpassError();
    void newpassError();
    void confirmError();
    void modifySuccess();
}
