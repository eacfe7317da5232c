/*
 * Loads one goods item's result detail by ID through ResultDetailBiz and passes each stage of the
 * request to the view: the loading dialog shown and hidden, a network error, or the parsed bean.
 */
package com.seltenor.bargain.home.presenter;

import android.util.Log;

import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.home.bean.ResultDetailBean;
import com.seltenor.bargain.home.biz.IResultDetailBiz;
import com.seltenor.bargain.home.biz.ResultDetailBiz;
import com.seltenor.bargain.home.view.IResultDetailView;
import com.seltenor.bargain.listener.OnInternetListener;

public class ResultDetailPresenter implements IResultDetailPresenter {

    private IResultDetailView iView;
    private IResultDetailBiz iBiz;
    private static final String TAG = "ResultDetailPresenter";
    public ResultDetailPresenter(IResultDetailView iView) {
        this.iView = iView;
        // Each presenter creates and owns its own ResultDetailBiz.
        iBiz = new ResultDetailBiz();
    }

    @Override
    public void getResultDetail(int goods_id) {
        iBiz.getResultDetailData(goods_id, new OnInternetListener() {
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
                // The failure text is logged under TAG before the view's generic error handling
                // runs.
                Log.e(TAG, msg);
                iView.internetError();
            }

            @Override
            public void onInternetSuccess(String response) {
                Log.d(TAG, response);
                Result<ResultDetailBean> result = Result.fromJson(response, ResultDetailBean.class);
                // A status-one result hands the data bean to the view; any other status shows the
                // server's message text instead.
                if (result.getStatusOne()) {
                    iView.getDataSuccess(result.getData());
                } else {
                    iView.showMessageS(result.getMessage());
                }
            }
        });
    }
}
