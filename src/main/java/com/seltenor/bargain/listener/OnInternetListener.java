/*
 * Callbacks a biz request uses to report dialog visibility, failure text, or the raw response.
 */
package com.seltenor.bargain.listener;

public interface OnInternetListener {
    void onShowDialog();

    void onHideDialog();

    void onInternetFail(String msg);

    void onInternetSuccess(String response);
}
