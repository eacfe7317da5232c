/*
 * Contract for the home screen loads, each taking a dialog mode and a listener.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IHomeBiz {
    void getBanner(int dialog,OnInternetListener listener);

    void getGoodsList(int pageIndex, int pageSize, int type,int dialog, OnInternetListener listener);

    void getWinnerList(int dialog,OnInternetListener listener);
}
