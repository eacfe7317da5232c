/*
 * Contract for fetching a goods item's result detail asynchronously.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IResultDetailBiz {
    void getResultDetailData(int goodsId, OnInternetListener listener);
}
