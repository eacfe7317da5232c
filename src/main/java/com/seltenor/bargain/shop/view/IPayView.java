/*
 * Callback contract a pay screen implements to start payment, receive its result, launch Alipay
 * and finish a balance payment.
 */
package com.seltenor.bargain.shop.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.shop.bean.PayBean;

public interface IPayView extends BaseView {
    void toPay();
    void getPaySuccess(PayBean paySuccess);
    void toAlipay(String orderInfo);
    void balancePayFinished(String response);
}
