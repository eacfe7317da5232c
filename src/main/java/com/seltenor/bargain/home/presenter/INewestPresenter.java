package com.seltenor.bargain.home.presenter;

/**
 * isRefresh 0 first load with dialog, 2 append, other values refresh.
 */
public interface INewestPresenter {
    void getNewestData(int pageIndex,int pageSize,int isRefresh);
}
