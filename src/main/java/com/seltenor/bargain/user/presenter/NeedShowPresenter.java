/*
 * Submits a new show, made of image paths, text and a goods id, through a NeedShowBiz and relays
 * the outcome to the view. The biz reports missing files or content, then the usual dialog and
 * network callbacks. A server reply is read as a raw Result.
 */
package com.seltenor.bargain.user.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.user.biz.INeedShowBiz;
import com.seltenor.bargain.user.biz.NeedShowBiz;
import com.seltenor.bargain.user.view.INeedShowView;

import java.util.List;

public class NeedShowPresenter implements INeedShowPresenter {
    private INeedShowView iView;
    private static String TAG = "NeedShowPresenter";
    private INeedShowBiz iBiz;

    public NeedShowPresenter(INeedShowView iView) {
        this.iView = iView;
        iBiz = new NeedShowBiz();
    }

    @Override
    public void addShow(List<String> path, String content, int goodsId) {
        iBiz.addShow(path, content, goodsId, new INeedShowBiz.OnAddShowFinishedListener() {
            @Override
            public void onFileError() {
                iView.fileError();
            }

            @Override
            public void onContentError() {
                iView.contentError();
            }

            @Override
            public void onShowDialog() {
                iView.showLoadDialog();
            }

            @Override
            public void onHideDialog() {
                iView.hideLoadDialog();
            }

            @Override
            public void onInternetFail(String msg) {
                // msg goes only to the log; the view shows a generic network error.
                iView.internetError();
                Log.e(TAG, msg);
            }

            @Override
            public void onInternetSuccess(String response) {
                Log.d(TAG, response);
                Result result = new Gson().fromJson(response, Result.class);
                // Status 1 adds addshowSuccess, but the server message is shown in every case, so
                // failures still display the reply text.
                if (result.getStatus() == 1) {
                    iView.addshowSuccess();
                }
                iView.showMessageS(result.getMessage());
            }
        });

    }
}
