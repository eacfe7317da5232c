/*
 * Backs the category selection screen with two independent server calls: a paged GET for a
 * category's goods and a postUser request adding one unit to the cart. Each call shows the
 * listener's dialog first and hides it in both callbacks before reporting. The raw response or the
 * exception message goes to the listener. No state is kept, so calls may overlap, each with its
 * own listener.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SelectBiz implements ISelectBiz {
    @Override
    public void getCateData(int cateId, int pageIndex, int pageSize, final OnInternetListener listener) {
        listener.onShowDialog();
        Map<String,String> params = new HashMap<>();
        // All three values are sent as decimal strings with no range checks.
        params.put("cateId",String.valueOf(cateId));
        params.put("pageIndex",String.valueOf(pageIndex));
        params.put("pageSize",String.valueOf(pageSize));
        OkHttpManager.get(Url.CATEGORYGOODS, params, new StringCallback() {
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

    @Override
    public void addToCart(int uid, int goodsId, final OnInternetListener addListener) {
        // addToCart builds the same goodsId, buyNum and uid map as DetailBiz.addToCart and sends
        // it to the same address.
        addListener.onShowDialog();
        Map<String,String> map=new HashMap<>();
        map.put("goodsId",String.valueOf(goodsId));
        // The quantity is fixed at one unit per call.
        map.put("buyNum","1");
        map.put("uid",String.valueOf(uid));
        OkHttpManager.postUser(Url.ADDTOCART, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                addListener.onHideDialog();
                // getMessage may be null, so the failure callback can receive null.
                addListener.onInternetFail(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                addListener.onHideDialog();
                addListener.onInternetSuccess(response);
            }
        });
    }
}
