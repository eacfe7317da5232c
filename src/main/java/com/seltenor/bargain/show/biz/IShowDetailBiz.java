/*
 * Fetches one show's detail by id, reporting through an OnInternetListener.
 */
package com.seltenor.bargain.show.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IShowDetailBiz {
    //获取晒单详情
    void getShowDetail(int id, OnInternetListener listener);
}
