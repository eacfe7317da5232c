/*
 * Lets the category view report a clicked list position.
 */
package com.seltenor.bargain.home.presenter;

public interface ICategoryPresenter {
    void onItemClicked(int position);
}
