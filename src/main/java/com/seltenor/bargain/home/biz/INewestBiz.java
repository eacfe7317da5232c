/*
 * Contract for fetching one page of newest data asynchronously.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface INewestBiz {
    void getNewestData(int pageIndex, int pageSize, OnInternetListener listener);
}
