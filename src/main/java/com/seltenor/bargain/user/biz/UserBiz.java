/*
 * Fetches the balance for a user id with a user-scoped post and hands back either the raw reply
 * string or the exception message.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserBiz implements IUserBiz {
    @Override
    public void getBalance(int uid, OnInternetListener listener) {
        // Unlike the other requests in this package, this one never calls onShowDialog or
        // onHideDialog, so the listener gets only the result.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(uid));
        OkHttpManager.postUser(Url.GETBALANCE, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onInternetFail(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                listener.onInternetSuccess(response);
            }
        });
    }
}
