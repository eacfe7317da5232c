package com.seltenor.bargain.listener;

public interface OnInternetListener {
    void onShowDialog();

    void onHideDialog();

    void onInternetFail(String e);

    void onInternetSuccess(String response);
}
