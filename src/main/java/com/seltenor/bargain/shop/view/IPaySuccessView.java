/*
 * Callback contract through which a presenter pushes payment result lists, the success or failure
 * state of the view, and the user's balance to a screen.
 */
package com.seltenor.bargain.shop.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.shop.bean.PaySuccessBean;
import com.seltenor.bargain.user.bean.BalanceBean;

import java.util.List;

public interface IPaySuccessView extends BaseView{
    void setPaySuccessData(List<PaySuccessBean> data);
    void setPayErrorData(List<PaySuccessBean> data);
    void setPayView(boolean success);
    void setBalance(BalanceBean balance);
}
