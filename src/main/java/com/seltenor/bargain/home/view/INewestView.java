/*
 * Callbacks for a list of NewestBean items: initial data, further pages, and the end of a refresh.
 */
package com.seltenor.bargain.home.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.home.bean.NewestBean;

import java.util.List;

public interface INewestView extends BaseView{
    void setNewestData(List<NewestBean> list);

    void loadMoreData(List<NewestBean> list);

    void refreshComplete();
}
