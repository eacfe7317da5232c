/*
 * Contract for paging orders filtered by status and fetching codes for one goods item.
 */
package com.seltenor.bargain.user.presenter;

public interface IOrderPresenter {
    void getOrderList(int pageIndex, int pageSize, int uid, int status, int isRefresh);

    void getShowCodes(int goodsId);
}
