/*
 * Contract for loading addresses, deleting one by position, and detaching the view.
 */
package com.seltenor.bargain.user.presenter;

public interface IAddressPresenter {
    void onDestory();

    void getAddress();

    void deleteAddress(int position);
}
