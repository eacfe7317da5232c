/*
 * Presenter contract for the show detail screen: load by id, then release the view.
 */
package com.seltenor.bargain.show.presenter;

public interface IShowDetailPresenter {
    //销毁资源
    void onDestory();

    //获取晒单详情
    void getShowDetail(int id);
}
