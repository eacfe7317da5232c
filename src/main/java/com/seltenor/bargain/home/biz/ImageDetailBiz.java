/*
 * Fetches the image detail for one goods id with a GET request and passes the raw response string
 * to the listener. The loading dialog is shown before sending and hidden on both success and
 * error.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ImageDetailBiz implements IImageDetailBiz {
    @Override
    public void getImageDetail(int goodsId,final OnInternetListener listener) {
        listener.onShowDialog();
        Map<String,String> params = new HashMap<>();
        // The id is sent as its decimal string, so a negative id goes through unchecked.
        params.put("goodsId",String.valueOf(goodsId));
        OkHttpManager.get(Url.IMAGEDETAIL, params, new StringCallback() {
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
