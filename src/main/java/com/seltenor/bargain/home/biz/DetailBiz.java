/*
 * Wraps the goods-detail screen's four server calls: detail, add-to-cart, buy records and
 * getGoNumber. Each method shows the listener's loading dialog, builds string parameters and sends
 * the request through OkHttpManager. Each callback hides the dialog before reporting, so a request
 * always makes exactly one show call and one hide call. No state is kept between calls, and
 * responses go to the listener as raw strings without being parsed.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class DetailBiz implements IDetailBiz {

    @Override
    public void getGoodsDetail(int goodsId, final OnInternetListener listener) {
        // The dialog is shown before the request is queued, so it stays up for however long the
        // network takes.
        listener.onShowDialog();
        Map<String,String> params = new HashMap<>();
        params.put("goodsId",goodsId+"");
        OkHttpManager.get(Url.GOODSITEM, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onHideDialog();
                // getMessage can be null for exceptions built without a message, so onInternetFail
                // may receive null.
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
        addListener.onShowDialog();
        Map<String,String> map=new HashMap<>();
        map.put("goodsId",String.valueOf(goodsId));
        // The quantity is fixed at one, so each call asks the server to add a single unit of the
        // goods.
        map.put("buyNum","1");
        map.put("uid",String.valueOf(uid));
        // This call uses postUser, not the get or post helpers used elsewhere, while building the
        // same kind of string map.
        OkHttpManager.postUser(Url.ADDTOCART, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                addListener.onHideDialog();
                addListener.onInternetFail(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                addListener.onHideDialog();
                addListener.onInternetSuccess(response);
            }
        });
    }

    @Override
    public void getBuyRecord(int goodsId, int pageIndex, int pageSize, final OnInternetListener listener) {
        listener.onShowDialog();
        Map<String,String> params = new HashMap<>();
        params.put("goodsId",String.valueOf(goodsId));
        // Paging values are forwarded unchanged, with no check for zero or negative numbers.
        params.put("pageIndex",String.valueOf(pageIndex));
        params.put("pageSize",String.valueOf(pageSize));
        OkHttpManager.get(Url.BUYRECORD, params, new StringCallback() {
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
    public void getGoNumber(int uid, int goodsId, final OnInternetListener listener) {
        listener.onShowDialog();
        Map<String,String> map=new HashMap<>();
        map.put("uid",String.valueOf(uid));
        map.put("goodsId",String.valueOf(goodsId));
        // This call goes through getUser with the uid and goodsId pair, unlike getGoodsDetail's
        // plain get.
        OkHttpManager.getUser(Url.GONUMBER, map, new StringCallback() {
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
