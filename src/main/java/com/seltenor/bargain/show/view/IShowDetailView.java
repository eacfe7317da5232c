/*
 * Show detail view; ShowDetailPresenter calls setUIData only on a status-1 reply.
 */
package com.seltenor.bargain.show.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.show.bean.ShowDetailBean;

public interface IShowDetailView extends BaseView{
    //设置UI显示
    void setUIData(ShowDetailBean showDetailBean);
}
