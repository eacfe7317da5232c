/*
 * Win list view callbacks; WinPresenter calls loadData when isRefresh is 2, otherwise setWinData,
 * and calls refreshComplete after any non-dialog load.
 */
package com.seltenor.bargain.user.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.user.bean.WinBean;

import java.util.List;

public interface IWinView extends BaseView {

    void setWinData(List<WinBean> list);

    void loadData(List<WinBean> list);

    void refreshComplete();
}
