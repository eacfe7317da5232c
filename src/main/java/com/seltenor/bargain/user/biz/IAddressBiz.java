/*
 * Contract for loading addresses and for deleting the entry at a position in a caller's list.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.user.bean.AddressBean;

import java.util.List;

public interface IAddressBiz {
    void getAddress(OnInternetListener listener);

    void deleteAddress(List<AddressBean> data, int position, OnInternetListener listener);
}
