/*
 * Connects the show detail screen to ShowDetailBiz, with the presenter acting as its own
 * OnInternetListener. It turns dialog events into view calls and the JSON reply into a
 * ShowDetailBean. Every view call is guarded by a null check, so after onDestory the later
 * callbacks of a request still in flight do nothing to the screen.
 */
package com.seltenor.bargain.show.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.show.bean.ShowDetailBean;
import com.seltenor.bargain.show.biz.IShowDetailBiz;
import com.seltenor.bargain.show.biz.ShowDetailBiz;
import com.seltenor.bargain.show.view.IShowDetailView;

import java.lang.reflect.Type;

public class ShowDetailPresenter implements IShowDetailPresenter,OnInternetListener{

    private static String TAG = "ShowDetailPresenter";
    private IShowDetailView iView;
    private IShowDetailBiz iBiz;

    public ShowDetailPresenter(IShowDetailView iView) {
        this.iView = iView;
        this.iBiz = new ShowDetailBiz();
    }

    @Override
    public void onDestory() {
        // Only drops the view; the request itself is not cancelled, and the null checks below turn
        // its late callbacks into no-ops.
        iView = null;
    }

    @Override
    public void getShowDetail(int id) {
        iBiz.getShowDetail(id, this);
    }

    @Override
    public void onShowDialog() {
        if (iView != null){
            iView.showLoadDialog();
        }
    }

    @Override
    public void onHideDialog() {
        if (iView != null){
            iView.hideLoadDialog();
        }
    }

    @Override
    public void onInternetFail(String msg) {
        Log.e(TAG, msg);
        if (iView != null){
            iView.internetError();
        }
    }

    @Override
    public void onInternetSuccess(String response) {
        Log.d(TAG, response);
        // A TypeToken keeps the generic Result<ShowDetailBean> type, which a plain class literal
        // would lose to erasure, so data parses as a ShowDetailBean.
        Type type = new TypeToken<Result<ShowDetailBean>>(){}.getType();
        // Throws on malformed JSON, and result is null for an empty reply.
        Result<ShowDetailBean> result = new Gson().fromJson(response, type);
        // Only status 1 updates the UI; an empty reply and other statuses are dropped silently.
        if (result != null && result.getStatus() == 1 && iView != null){
            iView.setUIData(result.getData());
        }
    }
}
