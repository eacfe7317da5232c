/*
 * Callbacks for an address entry form: one error hook per input field and one success hook, added
 * to BaseView.
 */
package com.seltenor.bargain.user.view;

import com.seltenor.bargain.base.BaseView;

public interface IAddressAddView extends BaseView {

    void consigneeError();

    void phoneError();

    void provinceError();

    void cityError();

    void areaError();

    void detailAddressError();

    void addAddressSuccess();
}
