/*
 * Contract for the add-address presenter: submit the form, detach the view.
 */
package com.seltenor.bargain.user.presenter;

public interface IAddressAddPresenter {
    void onDestory();

    void addAddress(int id, String consignee, String phone, String province, String city, String area, String detail, boolean isDefault, boolean isAdd);
}
