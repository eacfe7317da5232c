/*
 * Requests one page of a user's win records, sending the paging values and user id as decimal
 * strings. The dialog callbacks open before the call and close after it.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WinBiz implements IWinBiz {
    @Override
    public void getWinData(int pageIndex, int pageSize, int uid, OnInternetListener listener) {
        // onShowDialog fires first, and both outcomes call onHideDialog before reporting, so the
        // dialog closes whether the request fails or succeeds.
        listener.onShowDialog();
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("uid", uid + "");
        OkHttpManager.getUser(Url.WINLIST, map, new StringCallback() {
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
