/*
 * Callbacks for an address list view, which receives the full list or the position of a deleted
 * entry.
 */
package com.seltenor.bargain.user.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.user.bean.AddressBean;

import java.util.List;

public interface IAddressView extends BaseView {

    void setItems(List<AddressBean> items);

    void deleteSuccess(int position);
}
