/*
 * Contract for a paged, status-filtered list fetch for a uid and a showCodes call.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IOrderBiz {
    void getOrderList(int pageIndex, int pageSize, int uid, int status, OnInternetListener listener);

    void showCodes(int uid, int goodsId, OnInternetListener listener);
}
