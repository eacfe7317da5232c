/*
 * A fragment view, extending BaseFragmentView, that receives a BalanceBean to display.
 */
package com.seltenor.bargain.user.view;

import com.seltenor.bargain.base.BaseFragmentView;
import com.seltenor.bargain.user.bean.BalanceBean;

public interface IUserView extends BaseFragmentView {

    void setBalance(BalanceBean bean);
}
