/*
 * Sends the show-list and like requests through OkHttpManager and relays each outcome to the
 * caller's OnInternetListener. Every request calls onShowDialog first. Both callbacks call
 * onHideDialog before onInternetFail or onInternetSuccess, so listeners see show, then hide, then
 * the result.
 */
package com.seltenor.bargain.show.biz;

import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShowBiz implements IShowBiz {

    @Override
    public void getShowList(int pageIndex, int pageSize,  final OnInternetListener listener) {
        Map<String, String> map = new HashMap<>();
        // A user id of -1 means no signed-in user, so uid is left out of the query;
        // ShowPresenter.zan uses the same -1 check.
        if (MyApplication.user.getId() != -1){
            map.put("uid", "" + MyApplication.user.getId());
        }
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        listener.onShowDialog();
        OkHttpManager.get(Url.SHOWLIST, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onHideDialog();
                // Only the exception's message is passed on, and it can be null for exceptions
                // built without one.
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
    public void zan(int id, int uid, final OnInternetListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        // uid is sent even when it is -1; ShowPresenter.zan returns before reaching here in that
        // case.
        map.put("uid", "" + uid);
        listener.onShowDialog();
        OkHttpManager.getUser(Url.ZAN, map, new StringCallback() {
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
