/*
 * Requests one page of shows for a goods id from Url.OLDSHOW, adding the user id when someone is
 * logged in. The listener sees the same order of calls as for the other requests: show dialog,
 * hide dialog, then the failure message or the raw response.
 */
package com.seltenor.bargain.home.biz;

import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Loads one page of the shows posted for a goods item.
 */
public class OldShowBiz implements IOldShowBiz {
    @Override
    public void getOldShowData(int id, int pageIndex, int pageSize, final OnInternetListener listener) {
        Map<String, String> map = new HashMap<>();
        // uid only for a logged-in user, so the server can fill is_zan for that user.
        if (MyApplication.user.getId() != -1) {
            map.put("uid", "" + MyApplication.user.getId());
        }
        map.put("goodsId", "" + id);
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        listener.onShowDialog();
        OkHttpManager.get(Url.OLDSHOW, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onHideDialog();
                listener.onInternetFail(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // Hiding comes first, so the dialog is gone before the listener acts on the
                // result.
                listener.onHideDialog();
                listener.onInternetSuccess(response);
            }
        });
    }
}
