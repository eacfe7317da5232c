/*
 * Requests a user's paged list and the showCodes data for one goods id. The raw response or
 * exception message reaches the listener between onShowDialog and onHideDialog. The uid is a
 * parameter here rather than read from MyApplication.user.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MyShowBiz implements IMyShowBiz {
    @Override
    public void getMyShowList(int pageIndex, int pageSize, int uid, final OnInternetListener listener) {
        listener.onShowDialog();
        Map<String, String> map = new HashMap<>();
        // Paging values go out as decimal strings exactly as the caller passed them.
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        map.put("uid", "" + uid);
        OkHttpManager.getUser(Url.MYSHOWLIST, map, new StringCallback() {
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
    public void showCodes(int uid, int  goodsId, final OnInternetListener listener) {
        listener.onShowDialog();
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", String.valueOf(goodsId));
        map.put("uid", String.valueOf(uid));
        // The goods id and uid are sent as decimal strings in a POST through postUser.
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
