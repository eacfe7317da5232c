/*
 * Contract for a paged list fetch for a uid.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IWinBiz {
    void getWinData(int pageIndex, int pageSize, int uid, OnInternetListener listener);
}
