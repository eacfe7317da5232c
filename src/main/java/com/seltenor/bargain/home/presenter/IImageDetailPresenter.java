package com.seltenor.bargain.home.presenter;

/**
 * Loads the image detail for the given goodsId.
 */
public interface IImageDetailPresenter {
    void getImageDetail(int goodsId);
}
