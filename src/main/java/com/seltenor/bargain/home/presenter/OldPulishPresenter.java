/*
 * Loads pages of past published results for one goods id through OldPulishBiz. isRefresh controls
 * both how loading is shown and how data lands. Mode 0 uses the loading dialog, and other modes
 * end with refreshComplete. Mode 2 appends the page, and every other mode replaces the list.
 * Replies are parsed into OldPulishBean lists through a Gson TypeToken and used only when the
 * status is one.
 */
package com.seltenor.bargain.home.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.home.bean.OldPulishBean;
import com.seltenor.bargain.home.biz.IOldPulishBiz;
import com.seltenor.bargain.home.biz.OldPulishBiz;
import com.seltenor.bargain.home.view.IOldPulishView;
import com.seltenor.bargain.listener.OnInternetListener;

import java.lang.reflect.Type;
import java.util.List;

public class OldPulishPresenter implements IOldPulishPresenter {

    private static final String TAG = "OldPulishPresenter";
    private IOldPulishView iView;
    private IOldPulishBiz iBiz;

    public OldPulishPresenter(IOldPulishView iView) {
        this.iView = iView;
        iBiz = new OldPulishBiz();
    }

    /**
     * 获取往期揭晓大屏
     * @param goodsId
     * @param pageIndex
     * @param pageSize
     * @param isRefresh
     */
    @Override
    public void getPublishData(int goodsId, int pageIndex, int pageSize, final int isRefresh) {
        iBiz.getPulishData(goodsId, pageIndex, pageSize, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                // Only mode 0 opens the dialog, matching the hide branch below that closes it.
                if(isRefresh==0){
                    iView.showLoadDialog();
                }
            }

            @Override
            public void onHideDialog() {
                // For example, mode 1 or 2 shows no dialog and ends with refreshComplete instead.
                if(isRefresh==0){
                    iView.hideLoadDialog();
                }else {
                    iView.refreshComplete();
                }
            }

            @Override
            public void onInternetFail(String msg) {
                // A failure reports internetError and logs the message. The list itself is left
                // untouched.
                iView.internetError();
                Log.e(TAG,msg);
            }

            @Override
            public void onInternetSuccess(String response) {
                // A body for which Result.hasContent is false is ignored, and the view gets no
                // callback.
                if (Result.hasContent(response)) {
                    // The anonymous TypeToken subclass keeps Result<List<OldPulishBean>> at
                    // runtime, so Gson creates OldPulishBean elements rather than maps.
                    Type type = new TypeToken<Result<List<OldPulishBean>>>(){}.getType();
                    Result<List<OldPulishBean>> result = new Gson().fromJson(response,type);
                    if(result.getStatusOne()){
                        // Mode 2 appends through loadAdapterData. For example, mode 0 or 1
                        // replaces the list through setAdapterData.
                        if(isRefresh!=2){
                            iView.setAdapterData(result.getData());
                        }else {
                            iView.loadAdapterData(result.getData());
                        }
                    }
                }
            }
        });
    }
}
