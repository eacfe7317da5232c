/*
 * Callbacks for a paged order list, with separate methods for a first page and for more pages, a
 * CodeBean result and the end of a refresh.
 */
package com.seltenor.bargain.user.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.user.bean.CodeBean;
import com.seltenor.bargain.user.bean.OrderBean;

import java.util.List;

public interface IOrderView extends BaseView {

    void getData(List<OrderBean> list);

    void loadMore(List<OrderBean> list);

    void setCodeSuccess(CodeBean codeBean);

    void refreshComplete();
}
