/*
 * Passes login credentials to LoginBiz and serves as its listener, so every outcome arrives
 * through this class's own methods. A reply is parsed with Gson into a Result holding a UserBean.
 * On status 1 the user is saved with SharedPrefsUtil using the stored Context, and the view is
 * told that login succeeded. Each view call checks for null, so a reply that arrives after
 * onDestory still runs without touching the screen.
 */
package com.seltenor.bargain.user.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.user.bean.UserBean;
import com.seltenor.bargain.user.biz.ILoginBiz;
import com.seltenor.bargain.user.biz.LoginBiz;
import com.seltenor.bargain.user.view.ILoginView;
import com.seltenor.bargain.utils.SharedPrefsUtil;

import java.lang.reflect.Type;

public class LoginPresenter implements ILoginPresenter, ILoginBiz.OnLoginFinishedListener {
    /**
     * Used to save the user on success; onDestory does not clear it.
     */
    private Context context;
    private ILoginView iView;

    private ILoginBiz iBiz;
    private String TAG = "LoginPresenter";

    public LoginPresenter(Context context, ILoginView iView) {
        this.iView = iView;
        this.context = context;
        iBiz = new LoginBiz();
    }


    @Override
    public void onDestory() {
        iView = null;
    }

    @Override
    public void login(String username, String password) {
        // Passing this as the listener routes every callback to the methods below.
        iBiz.login(username, password, this);
    }

    @Override
    public void onUsernameError() {
        if (iView != null) {
            iView.setUsernameError();
        }
    }

    @Override
    public void onPasswordError() {
        if (iView != null) {
            iView.setPasswordError();
        }
    }

    @Override
    public void onShowDialog() {
        if (iView != null) {
            iView.showLoadDialog();
        }
    }

    @Override
    public void onHideDialog() {
        if (iView != null) {
            iView.hideLoadDialog();
        }
    }

    @Override
    public void onInternetFail(String msg) {
        Log.e(TAG, msg);
        if (iView != null) {
            iView.internetError();
        }
    }

    @Override
    public void onInternetSuccess(String response) {
        Log.d(TAG, response);
        Type type = new TypeToken<Result<UserBean>>() {
        }.getType();
        Result<UserBean> result = new Gson().fromJson(response, type);
        // A null parse result, as Gson returns for an empty reply, is dropped with nothing shown.
        if (result != null) {
            if (result.getStatus() == 1) {
                UserBean user = result.getData();
                // The user is saved before the view check, so a login that finishes after the
                // screen has gone is still stored.
                SharedPrefsUtil.putUser(context, user);
                if (iView != null) {
                    iView.loginSuccess();
                }
            }
            if (iView != null) {
                iView.showMessageS(result.getMessage());
            }
        }
    }
}
