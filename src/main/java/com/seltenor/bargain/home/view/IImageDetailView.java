/*
 * Screen callback that receives a single ImageDetailBean to display.
 */
package com.seltenor.bargain.home.view;

import com.seltenor.bargain.base.BaseView;
import com.seltenor.bargain.home.bean.ImageDetailBean;

public interface IImageDetailView extends BaseView {
    void setImageDetail(ImageDetailBean detailBean);
}
