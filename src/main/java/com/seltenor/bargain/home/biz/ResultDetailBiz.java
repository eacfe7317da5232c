/*
 * Fetches result details for one goods id through a GET request and forwards the unparsed response
 * string. The listener's dialog is shown first and hidden in both callbacks before success or
 * failure is reported.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ResultDetailBiz implements IResultDetailBiz {
    @Override
    public void getResultDetailData(int goodsId,final OnInternetListener listener) {
        listener.onShowDialog();
        Map<String,String> params = new HashMap<>();
        // String concatenation gives the same decimal text as String.valueOf.
        params.put("goodsId",goodsId+"");
        OkHttpManager.get(Url.CALLDETAILS, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onHideDialog();
                listener.onInternetFail(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                listener.onHideDialog();
                listener.onInternetSuccess(response);
            }
        });
    }
}
