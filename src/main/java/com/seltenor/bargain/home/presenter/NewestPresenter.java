/*
 * Loads pages of newest published results through NewestBiz and maps the isRefresh mode onto
 * INewestView. Mode 0 uses the loading dialog. Every other mode skips the dialog and ends with
 * refreshComplete. A body that passes Result.hasContent and has status one is parsed into
 * NewestBean items, which are appended in mode 2 or replace the list otherwise.
 */
package com.seltenor.bargain.home.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.home.bean.NewestBean;
import com.seltenor.bargain.home.biz.INewestBiz;
import com.seltenor.bargain.home.biz.NewestBiz;
import com.seltenor.bargain.home.view.INewestView;
import com.seltenor.bargain.listener.OnInternetListener;

import java.lang.reflect.Type;
import java.util.List;

public class NewestPresenter implements INewestPresenter {

    private String TAG = NewestPresenter.class.getSimpleName();
    private INewestBiz iBiz;
    private INewestView iView;

    public NewestPresenter(INewestView iView) {
        this.iView = iView;
        iBiz = new NewestBiz();
    }

    /**
     * 获取最新揭晓数据
     * @param pageIndex
     * @param pageSize
     * @param isRefresh
     */
    @Override
    public void getNewestData(int pageIndex, int pageSize, final int isRefresh) {
        iBiz.getNewestData(pageIndex, pageSize, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                // Show and hide both test mode 0, so the dialog opened here is closed by the same
                // branch. For example, mode 1 shows nothing and ends with refreshComplete.
                if(isRefresh==0){
                    iView.showLoadDialog();
                }
            }

            @Override
            public void onHideDialog() {
                if(isRefresh==0){
                    iView.hideLoadDialog();
                }else {
                    iView.refreshComplete();
                }
            }

            @Override
            public void onInternetFail(String msg) {
                Log.e(TAG,msg);
                iView.internetError();
            }

            @Override
            public void onInternetSuccess(String response) {
                // Body is parsed only when Result.hasContent returns true. Otherwise the call is
                // ignored and the list stays as it was.
                if(Result.hasContent(response)){
                    // The TypeToken subclass keeps Result<List<NewestBean>> at runtime, which Gson
                    // needs to build NewestBean elements inside the list.
                    Type type = new TypeToken<Result<List<NewestBean>>>(){}.getType();
                    Result<List<NewestBean>> result = new Gson().fromJson(response,type);
                    if(result.getStatusOne()){
                        // Mode 2 appends through loadMoreData. For example, mode 0 or 1 replaces
                        // the list through setNewestData.
                        if(isRefresh== 2){
                            iView.loadMoreData(result.getData());
                        }else {
                            iView.setNewestData(result.getData());
                        }
                    }
                }
            }
        });
    }
}
