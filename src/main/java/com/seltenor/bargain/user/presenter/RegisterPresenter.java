/*
 * Runs sign-up in three stages. isEmpty has RegisterBiz check the form, then checkUser asks the
 * server about the mobile, and on status 1 the SMS code goes to SMSSDK for verification. Only the
 * SDK event handler, registered in the constructor, calls register, using the mobile and password
 * saved in fields. Those fields are what link the first stages to the last. sendSMS requests a
 * code and starts a 60-tick countdown on a Handler, which stops reposting once onDestory sets
 * isDestory.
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
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.user.biz.IRegisterBiz;
import com.seltenor.bargain.user.biz.RegisterBiz;
import com.seltenor.bargain.user.view.IRegisterView;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter implements IRegisterPresenter {
    private static final String TAG = "RegisterPresenter";
    private IRegisterView iView;
    private IRegisterBiz iBiz;
    /**
     * Set in onEmptySuccess and read later by the SMS event handler, which receives only the event
     * and not the form values.
     */
    private String mMobile, mPassword;
    /**
     * Set by onDestory; the countdown checks it before each repost, so ticks end with the screen.
     */
    private boolean isDestory = false;

    public RegisterPresenter(Context context, IRegisterView iView) {
        this.iView = iView;
        iBiz = new RegisterBiz();
        // initSMS registers the event handler at construction, so SMS results can arrive at any
        // point until onDestory unregisters it.
        initSMS(context);
    }

    private void initSMS(Context context) {
        SMSSDK.initSDK(context, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        EventHandler eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (result == -1) {
                    //回调完成
                    if (event == 3) {
                        //提交验证码成功
                        //注册
                        register(mMobile, mPassword);
                    } else if (event == 2) {
                        //获取验证码成功
                        iView.showMessageByHandler("已发送");
                    }
                } else {
                    ((Throwable) data).printStackTrace();
                    int status;
                    try {
                        Throwable throwable = (Throwable) data;
                        // The error text is read as JSON. Its description field goes to the view
                        // if it is non-empty. A message that is not JSON ends in the catch with
                        // nothing shown.
                        JSONObject object = new JSONObject(throwable.getMessage());
                        String des = object.optString("description");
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
        isDestory = true;
        // Unregistering stops later SMS events from calling register or the view after the screen
        // is gone.
        SMSSDK.unregisterAllEventHandler();
    }

    /**
     * Called from the SMS event handler with the mobile and password saved earlier. onShowDialog
     * is empty here, so this request only hides the dialog.
     */
    public void register(String mobile, String password) {
        iBiz.register(mobile, password, new OnInternetListener() {
            @Override
            public void onShowDialog() {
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
                // Gson returns null for an empty body, which is skipped; otherwise the message is
                // shown whether or not status is 1.
                if (result != null) {
                    if (result.getStatus() == 1) {
                        iView.registerSuccess();
                    }
                    iView.showMessageS(result.getMessage());
                }

            }
        });
    }

    @Override
    public void isEmpty(final String mobile, final String password, String confirm, final String code) {
        iBiz.isEmpty(mobile, password, confirm, code, new IRegisterBiz.OnEmptyListener() {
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

            @Override
            public void onEmptySuccess() {
                // These fields must be set before submitCode, because the SDK callback reads them
                // to call register.
                mMobile = mobile;
                mPassword = password;
                iBiz.checkUser(mMobile, new IRegisterBiz.onCheckUserFinshedListener() {
                    @Override
                    public void onMobileError() {
                        iView.setMobileError();
                    }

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
                        iView.internetError();
                    }

                    @Override
                    public void onInternetSuccess(String response) {
                        Result result = new Gson().fromJson(response, Result.class);
                        if (result != null) {
                            // Status 1 moves on to submitting the code. Any other status shows the
                            // server message and stops the flow, so register is never reached.
                            if (result.getStatus() == 1) {
                                Log.d(TAG, "号码：" + mMobile);
                                submitCode(mobile, code);
                            } else {
                                iView.showMessageS(result.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void sendSMS(String mobile) {
        Log.e("TAG", "发送验证码" + mobile);
        SMSSDK.getVerificationCode("86", mobile);
        // The first tick runs one second after the code request.
        handler.postDelayed(runnable, 1000);
    }

    private void submitCode(String mobile, String code) {
        SMSSDK.submitVerificationCode("86", mobile, code);
    }

    int count = 60;
    /**
     * Created with the presenter, so it binds to the Looper of the thread that constructs it, and
     * that thread must have one.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from 60: the first tick shows 59 and the 59th shows 1. The 60th reaches 0,
            // resets count to 60 and shows the resend text without reposting, which ends the chain
            // after about 60 seconds.
            count--;
            if (count == 0) {
                count = 60;
                iView.setCodeText("重新发送");
            } else {
                if (!isDestory) {
                    iView.setCodeText(count + "");
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };
}
