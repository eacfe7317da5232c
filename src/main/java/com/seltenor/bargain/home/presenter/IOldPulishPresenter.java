/*
 * Requests one page of past published results for a goods id.
 */
package com.seltenor.bargain.home.presenter;

public interface IOldPulishPresenter {
    void getPublishData(int goodsId,int pageIndex,int pageSize,int isRefresh);
}
