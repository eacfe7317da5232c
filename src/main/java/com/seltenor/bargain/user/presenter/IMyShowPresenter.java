/*
 * Contract for paging through the user's own shows and fetching codes for a goods item.
 */
package com.seltenor.bargain.user.presenter;

public interface IMyShowPresenter {
    void getMyShowList(int pageIndex, int pageSize, int isRefresh);

    void getShowCodes(int goodsId);
}
