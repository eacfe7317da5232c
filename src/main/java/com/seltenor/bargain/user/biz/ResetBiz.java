/*
 * Checks a password-reset form locally. Only when every check passes does it post the mobile,
 * code, new password and the fixed os value "android" to the forgot-password address. A single
 * call can fire several error callbacks. The network step follows the usual order: show the
 * dialog, hide it, then report failure or success.
 */
package com.seltenor.bargain.user.biz;

import android.text.TextUtils;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ResetBiz implements IResetBiz {
    @Override
    public void resetPassword(String mobile, String password, String confirm, String code, OnEmptyListener listener) {
        // mark stays false only if none of the five checks fails; an empty password fires both
        // onPasswordError and onPasswordLengthError.
        boolean mark = false;
        if (TextUtils.isEmpty(password)) {
            listener.onPasswordError();
            mark = true;
        }
        if (password.length() < 6) {
            listener.onPasswordLengthError();
            mark = true;
        }
        if (TextUtils.isEmpty(confirm)) {
            listener.onConfirmpassError();
            mark = true;
        }
        if (TextUtils.isEmpty(code)) {
            listener.onCodeError();
            mark = true;
        }
        if (!password.equals(confirm)) {
            listener.onSecondError();
            mark = true;
        }
        // mobile is never checked here, so an empty one is still posted.
        if (!mark) {
            listener.onShowDialog();
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", code);
            map.put("password", password);
            map.put("os", "android");
            OkHttpManager.post(Url.FORGETPASSWORD, map, new StringCallback() {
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
