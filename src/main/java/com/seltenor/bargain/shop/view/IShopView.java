/*
 * Callback contract a cart fragment implements so a presenter can fill, clear and refresh cart
 * items, and remove one by position.
 */
package com.seltenor.bargain.shop.view;

import com.seltenor.bargain.base.BaseFragmentView;
import com.seltenor.bargain.shop.bean.CartBean;

import java.util.List;

public interface IShopView extends BaseFragmentView {
    void clearAdapter();
    void deleteSuccess(int position);
    void setShopAdapterData(List<CartBean> data);
    void refreshComplete();
}
