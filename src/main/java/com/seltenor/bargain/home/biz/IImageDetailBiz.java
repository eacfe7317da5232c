/*
 * Contract for fetching one goods item's image detail asynchronously.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IImageDetailBiz {
    void getImageDetail(int goodsId, OnInternetListener listener);
}
