/*
 * Drives two profile edits through InformationBiz: a new avatar from a file path and a new sex
 * value. Each edit gets its own listener. Dialog events open and close the loading dialog, and
 * network failures are logged and shown as a connection error. A reply is parsed with Gson into a
 * Result, and status 1 triggers the matching success update. The server message is shown either
 * way while the view is attached.
 */
package com.seltenor.bargain.user.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.user.bean.UserBean;
import com.seltenor.bargain.user.biz.IInformationBiz;
import com.seltenor.bargain.user.biz.InformationBiz;
import com.seltenor.bargain.user.view.IInformationView;

import java.lang.reflect.Type;

public class InformationPresenter implements IInformationPresenter {
    private String TAG = "InformationPresenter";
    private IInformationView iView;
    private IInformationBiz iBiz;

    public InformationPresenter(IInformationView iView) {
        this.iView = iView;
        iBiz = new InformationBiz();
    }

    @Override
    public void onDestory() {
        // The reply callbacks check iView for null, so a late reply is dropped.
        iView = null;
    }

    @Override
    public void updateAvatar(String path) {
        iBiz.updateAvatar(path, new IInformationBiz.onUpdateFinishedListener() {
            @Override
            public void onPathError() {
                // This fixed text is the only message the presenter supplies itself; every other
                // message shown comes from the server reply.
                iView.showMessageS("图片获取失败");
            }

            @Override
            public void onShowDialog() {
                iView.showLoadDialog();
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
                Log.e(TAG, response);
                // The avatar reply carries a UserBean, so the TypeToken keeps that generic type
                // for Gson.
                Type type = new TypeToken<Result<UserBean>>() {
                }.getType();
                Result<UserBean> result = new Gson().fromJson(response, type);
                // A late reply, after the screen has gone, or an empty one is dropped.
                if (iView == null || result == null) {
                    return;
                }
                if (result.getStatus() == 1) {
                    // The new avatar is read from the returned user rather than from the local
                    // path passed in.
                    iView.updateAvatarSuccess(result.getData().getAvatar());
                }
                iView.showMessageS(result.getMessage());
            }
        });
    }

    @Override
    public void updateSex(final int sex) {
        iBiz.updateSexInfo(sex, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                iView.showLoadDialog();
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
                // Parsed as a bare Result, since only the status and message are read.
                Result result = new Gson().fromJson(response, Result.class);
                if (iView == null) {
                    return;
                }
                if (result.getStatus() == 1) {
                    // On success the view gets the value that was sent, not one read back from the
                    // reply.
                    iView.updateSexSuccess(sex);
                }
                iView.showMessageS(result.getMessage());
            }
        });
    }
}
