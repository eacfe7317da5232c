/*
 * Drives the change-password screen: modify hands the three entered passwords to a ModifyBiz built
 * in the constructor and gets the outcome back through one listener. Validation failures from the
 * biz become field errors or a mismatch message. The network phases show and hide the loading
 * dialog. A server reply is parsed into a Result whose message is always shown.
 */
package com.seltenor.bargain.user.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.user.biz.IModifyBiz;
import com.seltenor.bargain.user.biz.ModifyBiz;
import com.seltenor.bargain.user.view.IModifyView;

public class ModifyPresenter implements IModifyPresenter {
    private IModifyView iView;
    private String TAG = "ModifyPresenter";
    private IModifyBiz iBiz;

    public ModifyPresenter(IModifyView iView) {
        this.iView = iView;
        iBiz = new ModifyBiz();
    }

    @Override
    public void modify(String oldp, String newp, String confirm) {
        iBiz.modify(oldp, newp, confirm, new IModifyBiz.ModifyFiniedListener() {
            @Override
            public void onOldError() {
                if (iView != null) {
                    iView.oldpassError();
                }
            }

            @Override
            public void onNewError() {
                if (iView != null) {
                    iView.newpassError();
                }
            }

            @Override
            public void onConfirmError() {
                if (iView != null) {
                    iView.confirmError();
                }
            }

            @Override
            public void onSecondError() {
                if (iView != null) {
                    // Unlike the three field errors, the mismatch is reported as a message instead
                    // of an error on a single field.
                    iView.showMessageS("输入的两次密码不相同");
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
                // The failure text goes only to the log; the view gets a generic network error
                // without it.
                Log.e(TAG, msg);
                if (iView != null) {
                    iView.internetError();
                }
            }

            @Override
            public void onInternetSuccess(String response) {
                Log.d(TAG, response);
                // The raw Result type is enough because only status and message are read. Gson
                // yields null for an empty body, and the next check skips that case silently.
                Result result = new Gson().fromJson(response, Result.class);
                if (result != null) {
                    // The message is shown whatever the status: status 1 gives both modifySuccess
                    // and the server's message, and any other status gives the message alone.
                    if (result.getStatus() == 1) {
                        iView.modifySuccess();
                    }
                    iView.showMessageS(result.getMessage());
                }

            }
        });
    }
}
