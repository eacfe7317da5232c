/*
 * Requests one page of past draws for a goods id from Url.OLDPUBLISH, sending goodsId, pageIndex
 * and pageSize as strings. The listener gets onShowDialog before the request. Then it gets
 * onHideDialog, followed by either onInternetFail with the exception message or onInternetSuccess
 * with the raw response body, which the caller parses.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Loads one page of the past draws of a goods item.
 */
public class OldPulishBiz implements IOldPulishBiz {
    @Override
    public void getPulishData(int id, int pageIndex, int pageSize, final OnInternetListener listener) {
        listener.onShowDialog();
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", String.valueOf(id));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        OkHttpManager.get(Url.OLDPUBLISH, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onHideDialog();
                // The message may be null, since an exception need not carry one.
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
