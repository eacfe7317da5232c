/*
 * Callbacks that report an updated avatar string or sex value back to a profile view.
 */
package com.seltenor.bargain.user.view;

import com.seltenor.bargain.base.BaseView;

public interface IInformationView extends BaseView {

    void updateAvatarSuccess(String avatar);

    void updateSexSuccess(int sex);
}
