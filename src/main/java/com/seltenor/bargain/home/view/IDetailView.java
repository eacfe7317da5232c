/*
 * Callbacks for a goods detail screen: the detail itself, a buy-record list that is set or
 * extended, and states for no login, no go-number and paying.
 */
package com.seltenor.bargain.home.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.home.bean.BuyRecordBean;
import com.seltenor.bargain.home.bean.GoNumberBean;
import com.seltenor.bargain.home.bean.GoodsDetail;

import java.util.List;

public interface IDetailView extends BaseView {
    void setViewData(GoodsDetail goodsDetail);

    void setAdapterData(List<BuyRecordBean> buyRecordBeanList);

    void loadAdapterData(List<BuyRecordBean> buyRecordBeanList);

    void refreshComplete();

    void noGoNumber();

    void noLogin();

    void toPay();

    void setGoNumber(GoNumberBean bean);
}
