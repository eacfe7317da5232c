/*
 * SelectPresenter calls setSelectData when isRefresh is 0 or 1, loadData when it is 2, and
 * refreshComplete after any non-zero load.
 */
package com.seltenor.bargain.home.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.home.bean.GoodsBean;

import java.util.List;

public interface ISelectView extends BaseView {
    void setSelectData(List<GoodsBean> goodsBeanList);

    void loadData(List<GoodsBean> goodsBeanList);

    void refreshComplete();
}
