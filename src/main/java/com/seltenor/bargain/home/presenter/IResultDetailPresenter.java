/*
 * Requests the result detail for a single goods id.
 */
package com.seltenor.bargain.home.presenter;

public interface IResultDetailPresenter {
    void getResultDetail(int goodsId);
}
