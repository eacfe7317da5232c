/*
 * Runs the password-change screen: tv_modify sends the old, new and confirmation text to
 * ModifyPresenter. The presenter answers through one of the three error methods or through
 * modifySuccess. Errors appear on the matching field, and success closes the screen with
 * finish_().
 */
package com.seltenor.bargain.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.user.presenter.IModifyPresenter;
import com.seltenor.bargain.user.presenter.ModifyPresenter;
import com.seltenor.bargain.user.view.IModifyView;

public class ModifyPwdActivity extends BaseActivity implements IModifyView {

    @Bind(R.id.et_old)
    EditText etOld;
    @Bind(R.id.et_new)
    EditText etNew;
    @Bind(R.id.et_confirm)
    EditText etConfirm;

    @BindString(R.string.modify)
    String title;

    private IModifyPresenter presenter;

    @Override
    public int setContent() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void onCreate() {
        presenter = new ModifyPresenter(this);
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText(title);
    }

    @OnClick(R.id.tv_modify)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify:
                // All three values are passed as typed; no length or match check happens in this
                // class.
                presenter.modify(etOld.getText().toString(), etNew.getText().toString(), etConfirm.getText().toString());
                break;
        }

    }

    @Override
    public void modifySuccess() {
        finish_();
    }

    /**
     * The three messages say each password must be at least 6 characters; they are shown only when
     * these methods are called.
     */
    @Override
    public void oldpassError() {
        etOld.setError("原密码不能少于6位");
    }

    @Override
    public void newpassError() {
        etNew.setError("新密码不能少于6位");
    }

    @Override
    public void confirmError() {
        etConfirm.setError("确认密码不能少于6位");
    }
}
