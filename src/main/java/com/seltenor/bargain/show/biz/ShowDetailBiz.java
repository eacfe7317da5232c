/*
 * Requests one show's detail from Url.SHOWDETAIL with the id as a string parameter and forwards
 * the raw reply text, unparsed, to the listener.
 */
package com.seltenor.bargain.show.biz;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShowDetailBiz implements IShowDetailBiz {
    @Override
    public void getShowDetail(int id, final OnInternetListener listener) {
        // The dialog is shown before the request starts, and each callback hides it before
        // reporting, so either outcome takes it down.
        listener.onShowDialog();
        Map<String,String> map = new HashMap<>();
        map.put("id", "" + id);
        OkHttpManager.get(Url.SHOWDETAIL, map, new StringCallback() {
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
