/*
 * Drives the password-reset screen: resetPassword hands the form to a ResetBiz, whose single
 * listener reports field errors, dialog phases and the server reply. SMS codes are requested
 * through SMSSDK, whose event handler is registered in the constructor. That handler only passes
 * send results and errors to the view; a successful submit event does nothing here. sendSMS also
 * starts a 60-tick countdown on a Handler, and onDestory removes it along with the SDK handlers.
 */
package com.seltenor.bargain.user.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.user.biz.IResetBiz;
import com.seltenor.bargain.user.biz.ResetBiz;
import com.seltenor.bargain.user.view.IResetView;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPresenter implements IResetPresenter {
    private static final String TAG = "ResetPresenter";
    private IResetView iView;
    private IResetBiz iBiz;

    public ResetPresenter(Context context, IResetView iView) {
        this.iView = iView;
        iBiz = new ResetBiz();
        initSMS(context);
    }

    private void initSMS(Context context) {
        SMSSDK.initSDK(context, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        EventHandler eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {

                // Unlike registration, a verified-code event triggers no action, so the reset
                // request is sent only through resetPassword.
                if (result == -1) {
                    //回调完成
                    if (event == 3) {
                        //提交验证码成功

                    } else if (event == 2) {
                        //获取验证码成功
                        iView.showMessageByHandler("已发送");
                    }
                } else {
                    ((Throwable) data).printStackTrace();
                    int status;
                    try {
                        Throwable throwable = (Throwable) data;
                        // Errors are read as JSON from the throwable's message, here using the
                        // detail field. An empty value shows nothing, and non-JSON text lands in
                        // the catch.
                        JSONObject object = new JSONObject(throwable.getMessage());
                        String des = object.optString("detail");
                        status = object.optInt("status");
                        Log.i(TAG, "SMS错误：" + status + des);
                        if (!TextUtils.isEmpty(des)) {
                            iView.showMessageByHandler("" + des);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        SMSSDK.registerEventHandler(eh);
    }

    @Override
    public void onDestory() {
        // Clearing the SDK handlers keeps late send results from reaching this view.
        SMSSDK.unregisterAllEventHandler();
        // The countdown stops with the screen; its next tick would set the unbound button.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void resetPassword(String mobile, String password, String confirmpassword, String code) {
        iBiz.resetPassword(mobile, password, confirmpassword, code, new IResetBiz.OnEmptyListener() {
            @Override
            public void onShowDialog() {
                iView.showLoadDialog();
            }

            @Override
            public void onHideDialog() {
                iView.hideLoadDialog();
            }

            @Override
            public void onInternetFail(String msg) {
                Log.e(TAG, msg);
                iView.internetError();
            }

            @Override
            public void onInternetSuccess(String response) {
                Log.d(TAG, response);
                Result result = new Gson().fromJson(response, Result.class);
                // Success adds resetSuccess, but the server message is shown for any status.
                if (result.getStatusOne()) {
                    iView.resetSuccess();
                }
                iView.showMessageS(result.getMessage());
            }

            @Override
            public void onMobileError() {
                if (iView != null) {
                    iView.setMobileError();
                }
            }

            @Override
            public void onPasswordError() {
                if (iView != null) {
                    iView.setPasswordError();
                }
            }

            @Override
            public void onConfirmpassError() {
                if (iView != null) {
                    iView.setConfirmError();
                }
            }

            @Override
            public void onCodeError() {
                if (iView != null) {
                    iView.setCodeError();
                }
            }

            @Override
            public void onSecondError() {
                if (iView != null) {
                    iView.showMessageS("两次密码不相同");
                }
            }

            @Override
            public void onPasswordLengthError() {
                if (iView != null) {
                    iView.showMessageS("密码最少6位");
                }
            }
        });
    }

    @Override
    public void sendSMS(String mobile) {
        SMSSDK.getVerificationCode("86", mobile);
        // The first countdown tick follows one second after the code request.
        handler.postDelayed(runnable, 1000);
    }

    int count = 60;
    /**
     * Bound to the Looper of the thread that constructs the presenter; onDestory removes runnable
     * from it.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // From 60, ticks show 59 down to 1, then the 60th tick resets count to 60, shows the
            // resend text and stops reposting. The iView check guards only the shown text;
            // reposting goes on until that last tick or until removeCallbacks.
            count--;
            if (count == 0) {
                count = 60;
                iView.setCodeText("重新发送");
            } else {
                if (iView != null) {
                    iView.setCodeText(count + "");
                }
                handler.postDelayed(this, 1000);
            }
        }
    };
}
