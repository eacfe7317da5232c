/*
 * Loads a goods id's show posts page by page and sends likes.
 */
package com.seltenor.bargain.home.presenter;

public interface IOldShowPresenter {
    void getOldShowData(int goodsId,int pageIndex,int pageSize,int isRefresh);
    void zan(int id,int uid,int position);
}
