/*
 * Contract for fetching a page of publish data for an id.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IOldPulishBiz {
    void getPulishData(int id, int pageIndex, int pageSize, OnInternetListener listener);
}
