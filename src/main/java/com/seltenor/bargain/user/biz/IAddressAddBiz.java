/*
 * Contract for checking and saving an address form. Its listener adds one error callback per form
 * field to the network callbacks.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IAddressAddBiz {
    public interface OnAddressAddFinishedListener extends OnInternetListener {
        void onConsigneeError();

        void onPhoneError();

        void onProvinceError();

        void onCityError();

        void onAreaError();

        void onDetailAddressError();
    }

    public void address(int id, String consignee, String phone, String province, String city, String area, String detail, boolean isDefault, boolean isAdd, OnAddressAddFinishedListener listener);
}
