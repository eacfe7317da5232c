/*
 * Contract for a paged list fetch for a uid and a showCodes call.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IMyShowBiz {
    void getMyShowList(int pageIndex, int pageSize,int uid, OnInternetListener listener);

    void showCodes(int uid, int goodsId, OnInternetListener listener);
}
