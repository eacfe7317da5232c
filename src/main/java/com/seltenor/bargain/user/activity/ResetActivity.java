/*
 * Password-reset screen, where the user enters a mobile number, a new password, its confirmation
 * and an SMS code. Get-code first checks the number with PhoneUtil, then disables the button and
 * asks the presenter to send a code, and submit hands all four texts to presenter.resetPassword.
 * Results come back through the IResetView callbacks: per-field errors, resetSuccess to close the
 * screen, countdown text for the code button and toasts posted through a Handler.
 */
package com.seltenor.bargain.user.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.user.presenter.IResetPresenter;
import com.seltenor.bargain.user.presenter.ResetPresenter;
import com.seltenor.bargain.user.view.IResetView;
import com.seltenor.bargain.utils.PhoneUtil;

/**
 * 重置密码
 */

public class ResetActivity extends BaseActivity implements IResetView {

    @BindString(R.string.modify_pass)
    String title;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_confirm)
    EditText etConfirm;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;

    private IResetPresenter presenter;

    /**
     * Message code the handler checks; messages with any other what value are ignored.
     */
    private static final int TOAST = 0x1000;

    /**
     * Built with no Looper argument, so it is bound to the thread creating the activity, normally
     * the main thread, letting showMessageByHandler be called from other threads.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TOAST)
                showMessageS(msg.obj.toString());
        }
    };

    @Override
    public int setContent() {
        return R.layout.activity_reset;
    }

    @Override
    public void onCreate() {
        presenter = new ResetPresenter(this, this);
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText(title);
    }

    @OnClick({R.id.tv_getcode, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                // The number is checked before anything else; an invalid one only marks the field
                // and leaves the button enabled and no request sent.
                if (PhoneUtil.isMobileNO(etMobile.getText().toString())) {
                    tvGetcode.setClickable(false);
                    tvGetcode.setBackgroundColor(Color.parseColor("#d2d2d2"));
                    presenter.sendSMS(etMobile.getText().toString());
                } else {
                    setMobileError();
                }
                break;
            case R.id.tv_submit:
                // Submit makes no local checks; all four texts go to the presenter as typed, empty
                // ones included.
                presenter.resetPassword(etMobile.getText().toString(), etPassword.getText().toString(),
                        etConfirm.getText().toString(), etCode.getText().toString());
                break;
        }
    }

    @Override
    public void resetSuccess() {
        finish_();
    }

    @Override
    public void setMobileError() {
        etMobile.setError("手机号码错误");
    }

    @Override
    public void setPasswordError() {
        etPassword.setError("密码不能为空");
    }

    @Override
    public void setConfirmError() {
        etConfirm.setError("确认密码不能为空");
    }

    @Override
    public void setCodeError() {
        etCode.setError("验证码不能为空");
    }

    @Override
    public void setCodeText(String sms) {
        // Only the exact resend text restores the blue colour and clickability; any other text is
        // taken as remaining seconds and shown with an "s" suffix, e.g. "30" becomes "30s".
        if (sms.equals("重新发送")) {
            tvGetcode.setText("重新发送");
            tvGetcode.setBackgroundColor(Color.parseColor("#4ebbff"));
            tvGetcode.setClickable(true);
        } else {
            tvGetcode.setText(sms + "s");
        }
    }

    @Override
    public void showMessageByHandler(String msg) {
        // The toast is posted as a message rather than shown directly, so it runs on the handler's
        // thread.
        Message message = handler.obtainMessage();
        message.what = TOAST;
        message.obj = msg;
        handler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter.onDestory is called after super.onDestroy each time the screen is destroyed.
        presenter.onDestory();
    }
}
