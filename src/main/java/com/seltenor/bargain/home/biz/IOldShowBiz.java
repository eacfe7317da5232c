/*
 * Contract for fetching a page of show data for an id.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IOldShowBiz {
    void getOldShowData(int id, int pageIndex, int pageSize, OnInternetListener listener);
}
