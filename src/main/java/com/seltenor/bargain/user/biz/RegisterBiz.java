/*
 * Handles sign-up in three separate steps. checkUser asks the server about a mobile number,
 * isEmpty checks the form fields locally, and register posts the mobile and password. Only the two
 * network calls open and close a loading dialog, while isEmpty reports through OnEmptyListener and
 * sends nothing. None of the methods calls another, so the caller sets their order.
 */
package com.seltenor.bargain.user.biz;

import android.text.TextUtils;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RegisterBiz implements IRegisterBiz {
    @Override
    public void checkUser(String mobile, onCheckUserFinshedListener listener) {
        // An empty or null mobile is rejected here with no dialog and no request.
        if (TextUtils.isEmpty(mobile)) {
            listener.onMobileError();
        } else {
            listener.onShowDialog();
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            // Uses the plain OkHttpManager.get, not the getUser variant the order and win requests
            // use.
            OkHttpManager.get(Url.CHECKUSER, map, new StringCallback() {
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
    public void register(String mobile, String password, OnInternetListener listener) {
        // register checks nothing itself, so whatever mobile and password it is given are posted
        // as they are.
        listener.onShowDialog();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        OkHttpManager.post(Url.REGISTER, params, new StringCallback() {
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
    public void isEmpty(String mobile, String password, String confirm, String code, OnEmptyListener listener) {
        // mark records whether any check failed. All five checks run, so one call can fire several
        // errors: password "abc", confirm "abc" and a blank code fire both onPasswordLengthError
        // and onCodeError.
        boolean mark = false;
        if (TextUtils.isEmpty(password)) {
            listener.onPasswordError();
            mark = true;
        }
        // Any length under six fails, so five characters are rejected and six pass; an empty
        // password fires both onPasswordError and this one.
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
        // The match is exact and case-sensitive, so "abc123" against "ABC123" fires onSecondError.
        if (!password.equals(confirm)) {
            listener.onSecondError();
            mark = true;
        }
        // onEmptySuccess is the only signal that the form passed, and it fires only when no check
        // set mark.
        if (!mark) {
            listener.onEmptySuccess();
        }
    }
}
