/*
 * Runs the login screen: the button passes the raw username and password text to LoginPresenter,
 * which reports back through setUsernameError, setPasswordError or loginSuccess. The register and
 * forget links open RegisterActivity and ResetActivity. On success the activity simply finishes,
 * returning to the screen that started it.
 */
package com.seltenor.bargain.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.user.presenter.ILoginPresenter;
import com.seltenor.bargain.user.presenter.LoginPresenter;
import com.seltenor.bargain.user.view.ILoginView;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginView {

    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;

    @BindString(R.string.login)
    String title;

    private ILoginPresenter presenter;

    @Override
    public int setContent() {
        return R.layout.activity_login;
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText(title);
    }

    @Override
    public void onCreate() {
        presenter = new LoginPresenter(this, this);
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The strings are sent untrimmed, and this screen runs no checks of its own; it
                // shows only the errors the presenter reports.
                presenter.login(etUsername.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.tv_register:
                toActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget:
                toActivity(ResetActivity.class);
                break;
        }
    }

    /**
     * Both error methods put the message on the field itself, for example "账号不能为空" on the username
     * box.
     */
    @Override
    public void setUsernameError() { etUsername.setError("账号不能为空"); }

    @Override
    public void setPasswordError() { etPassword.setError("密码不能为空"); }

    @Override
    public void loginSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter.onDestory runs after the activity's own onDestroy.
        presenter.onDestory();
    }
}
