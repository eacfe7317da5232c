/*
 * Loads the logged-in user's win list one page at a time for an IWinView. getWinList checks that a
 * user is logged in, asks WinBiz for the page, and turns the listener callbacks into view calls:
 * progress UI, a network error, or the parsed list. The caller's isRefresh flag picks both the
 * progress UI and which view method receives the data.
 */
package com.seltenor.bargain.user.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.user.bean.WinBean;
import com.seltenor.bargain.user.biz.IWinBiz;
import com.seltenor.bargain.user.biz.WinBiz;
import com.seltenor.bargain.user.view.IWinView;

import java.lang.reflect.Type;
import java.util.List;

public class WinPresenter implements IWinPresenter {
    private static final String TAG = "WinPresenter";
    private IWinView iView;
    private IWinBiz iBiz;

    public WinPresenter(IWinView iView) {
        this.iView = iView;
        iBiz = new WinBiz();
    }

    @Override
    public void getWinList(int pageIndex, final int pageSize, final int isRefresh) {

        // An id of -1 means no user is logged in, so the view gets a message and no request is
        // made.
        if (MyApplication.user.getId() == -1){
            iView.showMessageS("未登录");
            return;
        }

        iBiz.getWinData(pageIndex, pageSize, MyApplication.user.getId(), new OnInternetListener() {
            @Override
            public void onShowDialog() {
                if (isRefresh == 0)
                    iView.showLoadDialog();
            }

            @Override
            public void onHideDialog() {
                if (isRefresh == 0)
                    iView.hideLoadDialog();
                else
                    iView.refreshComplete();
            }

            @Override
            public void onInternetFail(String msg) {
                Log.e(TAG, msg);
                iView.internetError();
            }

            @Override
            public void onInternetSuccess(String response) {
                // Only parsed when Result.hasContent passes; otherwise the response is dropped and
                // the view gets no data callback.
                if (Result.hasContent(response)) {
                    Type type = new TypeToken<Result<List<WinBean>>>() {
                    }.getType();
                    Result<List<WinBean>> result = new Gson().fromJson(response, type);
                    // A parsed response whose status check fails is dropped without any view
                    // callback.
                    if (result.getStatusOne()) {

                        if (isRefresh == 2){
                            iView.loadData(result.getData());
                        }else {
                            iView.setWinData(result.getData());
                        }

                    }
                }
            }
        });
    }
}
