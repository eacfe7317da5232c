/*
 * Home screen loads for banners, goods and winners, each with a dialog mode.
 */
package com.seltenor.bargain.home.presenter;

public interface IHomePresenter {
    void getBannerList(int dialog);
    void getGoodsList(int pageIndex,int pageSize,int type,int dialog);
    void getWinnerList(int dialog);
}
