/*
 * Issues two user-scoped requests: a page of orders, and the codes for one goods item. Every
 * integer argument is sent as its decimal string. Both requests fire onShowDialog before sending,
 * then onHideDialog, then either onInternetFail with the exception message or onInternetSuccess
 * with the unparsed reply.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class OrderBiz implements IOrderBiz {
    @Override
    public void getOrderList(int pageIndex, int pageSize, int uid, int type, OnInternetListener listener) {
        // The dialog opens before the parameters are built, so the listener sees it even when the
        // request fails straight away.
        listener.onShowDialog();
        Map<String, String> map = new HashMap<>();
        // type is passed through unchecked alongside the paging values; pageIndex 2 and pageSize
        // 10 go out as "2" and "10".
        map.put("type", type + "");
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("uid", uid + "");
        // Sent with OkHttpManager.getUser, whereas showCodes below uses postUser.
        OkHttpManager.getUser(Url.ORDERLIST, map, new StringCallback() {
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
    public void showCodes(int uid, int goodsId, OnInternetListener listener) {
        listener.onShowDialog();
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", String.valueOf(goodsId));
        map.put("uid", String.valueOf(uid));
        // Unlike the list request, this one goes through postUser and carries only the goods and
        // user ids.
        OkHttpManager.postUser(Url.SHOWCODES, map, new StringCallback() {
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
