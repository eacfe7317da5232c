/*
 * Checks a password change form and, if every check passes, posts the old and new passwords with
 * the user's id and token. The checks are independent ifs rather than a chain, so every failing
 * check fires its callback. For example, with old "abc", new "abcdef" and confirm "abcdeg", the
 * listener gets onOldError for the length and onSecondError for the mismatch.
 */
package com.seltenor.bargain.user.biz;

import android.text.TextUtils;

import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ModifyBiz implements IModifyBiz {
    @Override
    public void modify(String old, String newp, String confirm, final ModifyFiniedListener listener) {
        boolean error = false;
        if (TextUtils.isEmpty(old)) {
            listener.onOldError();
            error = true;
        }
        if (TextUtils.isEmpty(newp)) {
            listener.onNewError();
            error = true;
        }
        if (TextUtils.isEmpty(confirm)) {
            listener.onConfirmError();
            error = true;
        }
        // Each of the three values must be at least 6 characters long. An empty value therefore
        // fires its error twice.
        if (old.length() < 6) {
            listener.onOldError();
            error = true;
        }
        if (newp.length() < 6) {
            listener.onNewError();
            error = true;
        }
        if (confirm.length() < 6) {
            listener.onConfirmError();
            error = true;
        }
        // The confirmation must match the new password exactly, case included.
        if (!newp.equals(confirm)) {
            listener.onSecondError();
            error = true;
        }
        if (!error) {
            listener.onShowDialog();
            Map<String, String> map = new HashMap<>();
            map.put("uid", "" + MyApplication.user.getId());
            map.put("oldPassword", old);
            map.put("newPassword", newp);
            // Unlike the other user calls, this one uses post rather than postUser and sends the
            // token explicitly.
            map.put("token", MyApplication.user.getToken());
            OkHttpManager.post(Url.MODIFY_PASSWORD, map, new StringCallback() {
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
