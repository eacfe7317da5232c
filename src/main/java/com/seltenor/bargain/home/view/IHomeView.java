/*
 * Home fragment callbacks for winners, banners and goods, with separate methods for the first
 * goods page and further pages, and one for ending a refresh.
 */
package com.seltenor.bargain.home.view;

import com.seltenor.bargain.base.BaseFragmentView;
import com.seltenor.bargain.home.bean.BannerBean;
import com.seltenor.bargain.home.bean.GoodsBean;
import com.seltenor.bargain.home.bean.WinnerHomeBean;

import java.util.List;

public interface IHomeView extends BaseFragmentView {
    void setWinnerData(List<WinnerHomeBean> homeData);

    void setGoodsData(List<GoodsBean> goodsList);

    void bannerSuccess(List<BannerBean> bannerList);

    void loadGoodsMore(List<GoodsBean> goodsList);

    void refreshComplete();
}
