/*
 * Callbacks for a paged list of MyShowBean items, with separate methods for a first page and for
 * more pages, a CodeBean result and the end of a refresh.
 */
package com.seltenor.bargain.user.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.user.bean.CodeBean;
import com.seltenor.bargain.user.bean.MyShowBean;

import java.util.List;

public interface IMyShowView extends BaseView {

    void setMyShowData(List<MyShowBean> list);

    void loadMoreData(List<MyShowBean> list);

    void setCodeSuccess(CodeBean codeBean);

    void refreshComplete();
}
