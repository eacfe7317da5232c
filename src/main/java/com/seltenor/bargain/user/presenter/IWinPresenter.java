/*
 * Contract for paging through win records, with an isRefresh value.
 */
package com.seltenor.bargain.user.presenter;

public interface IWinPresenter {
    void getWinList(int pageIndex, int pageSize, int isRefresh);
}
