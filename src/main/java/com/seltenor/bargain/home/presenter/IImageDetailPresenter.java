package com.seltenor.bargain.home.presenter;

/**
 * Loads the image detail for the given wpId.
 */
public interface IImageDetailPresenter {
    void getImageDetail(int wpId);
}
