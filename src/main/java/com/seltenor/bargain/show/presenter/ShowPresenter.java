/*
 * Drives the show list and like actions between IShowView and ShowBiz, building a fresh
 * OnInternetListener for each request. The isRefresh flag picks the feedback. A value of 0 shows
 * and hides the load dialog, while any other value skips the dialog and calls refreshComplete when
 * the request ends. A value of 2 sends the parsed page to loadSuccess, and every other value sends
 * it to setShowData.
 */
package com.seltenor.bargain.show.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.base.ResultList;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.show.bean.ShowBean;
import com.seltenor.bargain.show.biz.IShowBiz;
import com.seltenor.bargain.show.biz.ShowBiz;
import com.seltenor.bargain.show.view.IShowView;

public class ShowPresenter implements IShowPresenter {

    private static String TAG = "ShowPresenter";
    private IShowView iView;
    private IShowBiz iBiz;

    public ShowPresenter(IShowView iView) {
        this.iView = iView;
        this.iBiz = new ShowBiz();
    }

    @Override
    public void getShowList(int pageIndex, int pageSize, final int isRefresh) {
        iBiz.getShowList(pageIndex, pageSize, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                if (isRefresh == 0){
                    if (iView != null){
                        iView.showLoadDialog();
                    }
                }
            }

            @Override
            public void onHideDialog() {
                if (isRefresh == 0){
                    if (iView != null){
                        iView.hideLoadDialog();
                    }
                }else{
                    if (iView != null){
                        iView.refreshComplete();
                    }
                }
            }

            @Override
            public void onInternetFail(String msg) {
                // Failures reach internetError in every mode, after onHideDialog has already ended
                // the dialog or the refresh.
                Log.e(TAG, msg);
                if (iView != null){
                    iView.internetError();
                }
            }

            @Override
            public void onInternetSuccess(String response) {
                // Parsing happens only when Result.hasContent returns true for the response.
                if (Result.hasContent(response)){
                    ResultList<ShowBean> result = ResultList.fromJson(response, ShowBean.class);
                    // A reply with any other status, or one that Result.hasContent rejects,
                    // updates nothing, and the refresh indicator has already been stopped by then.
                    if (result != null && result.getStatusOne()) {
                        if (isRefresh == 2){
                            if (iView != null){
                                iView.loadSuccess(result.getData());
                            }
                        }else{
                            if (iView != null){
                                iView.setShowData(result.getData());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void zan(int id, int uid, final int position) {
        // A uid of -1 is turned away here, before any request is made, with a not-signed-in
        // message.
        if (uid == -1){
            iView.showMessageS("未登录");
            return;
        }
        iBiz.zan(id, uid, new OnInternetListener() {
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
                // Parsed as a raw Result only to read the status; the reply's data is ignored.
                Result result = new Gson().fromJson(response, Result.class);
                if (result != null && result.getStatusOne()) {
                    if (iView != null){
                        // The position given by the caller is returned unchanged so the view can
                        // update that row.
                        iView.zanSuccess(position);
                    }
                }
            }
        });
    }
}
