/*
 * Callbacks for a ShowBean list, plus zanSuccess, which reports the affected item by its list
 * position.
 */
package com.seltenor.bargain.home.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.show.bean.ShowBean;

import java.util.List;

public interface IOldShowView extends BaseView {
    void setShowData(List<ShowBean> list);

    void loadSuccess(List<ShowBean> list);

    void refreshComplete();

    void zanSuccess(int position);
}
