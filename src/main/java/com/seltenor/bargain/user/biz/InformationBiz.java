/*
 * Sends profile changes for the logged-in user: an avatar file upload, and field updates for sex
 * and nickname. Each request is bracketed by onShowDialog and onHideDialog, after which the
 * listener gets the raw response or the exception message. The two field updates share one
 * endpoint and differ only in the parameter they send beside uid.
 */
package com.seltenor.bargain.user.biz;

import android.text.TextUtils;

import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class InformationBiz implements IInformationBiz {

    @Override
    public void updateAvatar(String path, final onUpdateFinishedListener listener) {
        boolean error = false;
        // A null or empty path reports onPathError and sends nothing.
        if (TextUtils.isEmpty(path)) {
            listener.onPathError();
            error = true;
        }

        if (!error) {
            listener.onShowDialog();
            // The path is wrapped in a File as given. Whether the file exists or is readable is
            // not checked here.
            OkHttpManager.postHeadFile(Url.UPDATE_AVATAR, new File(path), new StringCallback() {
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

    @Override
    public void updateSexInfo(int sex, final OnInternetListener listener) {
        listener.onShowDialog();
        Map<String, String> params = new HashMap<>();
        // The sex value is sent as decimal text, so 1 becomes "1". No range check is done here.
        params.put("sex", "" + sex);
        params.put("uid", "" + MyApplication.user.getId());
        OkHttpManager.postUser(Url.UPDATE_INFO, params, new StringCallback() {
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
    public void updateNickname(String username, final OnInternetListener listener) {
        listener.onShowDialog();
        Map<String, String> params = new HashMap<>();
        // The name is sent without any check, including when it is empty.
        params.put("username", username);
        params.put("uid", "" + MyApplication.user.getId());
        OkHttpManager.postUser(Url.UPDATE_INFO, params, new StringCallback() {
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
