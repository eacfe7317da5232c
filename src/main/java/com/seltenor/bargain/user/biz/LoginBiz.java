/*
 * Checks the login fields and posts mobile and password to the login URL, reporting each outcome
 * through the listener. An empty field raises its own error callback and no request is sent.
 * Otherwise the listener is told to show its dialog, and both the failure and the success callback
 * hide it before passing on the result, so each show is paired with one hide.
 */
package com.seltenor.bargain.user.biz;

import android.text.TextUtils;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Login: empty fields are reported locally, otherwise mobile and password are posted.
 */
public class LoginBiz implements ILoginBiz {
    @Override
    public void login(String username, String password, final OnLoginFinishedListener listener) {
        // Both checks run, so two empty fields are both reported.
        boolean error = false;
        if (TextUtils.isEmpty(username)) {
            listener.onUsernameError();
            error = true;
        }
        if (TextUtils.isEmpty(password)) {
            listener.onPasswordError();
            error = true;
        }
        if (!error) {
            // The dialog is shown only once the request is certain to be sent, so an empty field
            // never leaves a dialog open.
            listener.onShowDialog();
            Map<String, String> map = new HashMap<>();
            // The username field is sent under the key "mobile".
            map.put("mobile", username);
            map.put("password", password);
            OkHttpManager.post(Url.LOGIN, map, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    listener.onHideDialog();
                    // Only the exception's message reaches the listener, and that may be null.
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
