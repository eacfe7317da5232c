/*
 * Contract for paging a category's goods and adding one item to the cart.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface ISelectBiz {
    void getCateData(int cateId, int pageIndex, int pageSize, OnInternetListener listener);

    void addToCart(int uid, int goodsId, OnInternetListener addListener);
}
