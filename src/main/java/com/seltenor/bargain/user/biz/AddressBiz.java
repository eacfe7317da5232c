/*
 * Fetches and deletes the current user's addresses over HTTP. Each request is bracketed by
 * onShowDialog and onHideDialog, then the listener receives the raw response string or the
 * exception message. Parsing the response is left to the listener.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.user.bean.AddressBean;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddressBiz implements IAddressBiz {
    @Override
    public void getAddress( final OnInternetListener listener) {
        listener.onShowDialog();
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + MyApplication.user.getId());

        OkHttpManager.getUser(Url.ADDRESS_LIST, map, new StringCallback() {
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
    public void deleteAddress(List<AddressBean> data, int position, final OnInternetListener listener) {
        // A null or empty list returns at once with no callback at all, so the listener gets no
        // dialog and no completion signal.
        if (data != null && data.size() != 0) {
            listener.onShowDialog();
            Map<String, String> params = new HashMap<>();
            // Only the id of the chosen entry is sent, and position must index into data. The list
            // is not changed here, so the caller must update it after success.
            params.put("id", "" + data.get(position).getId());
            params.put("uid", "" + MyApplication.user.getId());
            OkHttpManager.postUser(Url.DELETE_ADDRESS, params, new StringCallback() {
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
}
