/*
 * Registration screen, where the user enters a mobile number, a password, its confirmation and an
 * SMS code. The register button passes the four texts to presenter.isEmpty. The get-code button
 * disables itself and asks the presenter for a code, and setCodeText later shows a countdown and
 * re-enables it. Results arrive through the IRegisterView callbacks: per-field errors,
 * registerSuccess, countdown text and toasts posted through a Handler.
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
import com.seltenor.bargain.user.presenter.IRegisterPresenter;
import com.seltenor.bargain.user.presenter.RegisterPresenter;
import com.seltenor.bargain.user.view.IRegisterView;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity implements IRegisterView {

    @BindString(R.string.register) String title;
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

    private IRegisterPresenter presenter;

    /**
     * Message code the handler checks; messages with any other what value are ignored.
     */
    private static final int TOAST = 0x1000;

    /**
     * Built with no Looper argument, so it is tied to the thread that creates the activity,
     * normally the main thread; this lets showMessageByHandler be called from another thread.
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
        return R.layout.activity_register;
    }

    @Override
    public void onCreate() {
        presenter = new RegisterPresenter(this, this);
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText(title);
    }

    @OnClick({R.id.tv_getcode, R.id.tv_register, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                presenter.isEmpty(etMobile.getText().toString(), etPassword.getText().toString(),
                        etConfirm.getText().toString(), etCode.getText().toString());
                break;
            case R.id.tv_getcode:
                // Disabled and greyed before sending, so it cannot be tapped again until
                // setCodeText receives the resend text.
                tvGetcode.setClickable(false);
                tvGetcode.setBackgroundColor(Color.parseColor("#d2d2d2"));
                // The number goes to the presenter as typed; no format check is made on this
                // screen.
                presenter.sendSMS(etMobile.getText().toString());
                break;
            case R.id.tv_login:
                toActivity(LoginActivity.class);
                finish_();
                break;
        }
    }

    @Override
    public void registerSuccess() {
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
        // taken as remaining seconds and shown with an "s" suffix, e.g. "59" becomes "59s".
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
