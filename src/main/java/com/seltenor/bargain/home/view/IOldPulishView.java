/*
 * Callbacks for an OldPulishBean list, with separate methods for setting data, adding more, and
 * ending a refresh.
 */
package com.seltenor.bargain.home.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.home.bean.OldPulishBean;

import java.util.List;

public interface IOldPulishView extends BaseView {
    void setAdapterData(List<OldPulishBean> pulishBeanList);

    void loadAdapterData(List<OldPulishBean> pulishBeanList);

    void refreshComplete();
}
