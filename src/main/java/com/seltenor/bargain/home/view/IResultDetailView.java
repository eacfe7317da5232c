/*
 * ResultDetailPresenter hands the parsed ResultDetailBean to getDataSuccess when the response has
 * status one.
 */
package com.seltenor.bargain.home.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.home.bean.ResultDetailBean;

public interface IResultDetailView extends BaseView {
    void getDataSuccess(ResultDetailBean data);
}
