/*
 * Contract for the goods-detail calls. Every method reports asynchronously through an
 * OnInternetListener, and none returns a value.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IDetailBiz {
    void getGoodsDetail(int goodsId,OnInternetListener listener);

    void addToCart(int uid, int goodsId, OnInternetListener addListener);

    void getBuyRecord(int goodsId, int pageIndex, int pageSize, OnInternetListener listener);

    void getGoNumber(int uid, int goodsId, OnInternetListener listener);
}
