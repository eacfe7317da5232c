/*
 * Lets the user edit the nickname and saves it through InformationBiz. A click on the title's
 * right text trims the field, refuses an empty name, and otherwise calls updateNickname with this
 * activity as the listener. When the server accepts the name, it goes into MyApplication.user and
 * into the preferences under "username", and then the screen closes.
 */
package com.seltenor.bargain.user.activity;

import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.user.biz.IInformationBiz;
import com.seltenor.bargain.user.biz.InformationBiz;
import com.seltenor.bargain.utils.SharedPrefsUtil;

/**
 * Changes the nickname: the field starts with the current one, "保存" sends it, and on success the
 * logged-in user and the stored preferences take the new name.
 */
public class ModifyNameActivity extends BaseActivity implements View.OnClickListener, OnInternetListener {
    private EditText etNickname;
    private IInformationBiz biz;
    /**
     * The name last sent; it is set before each request, so the success callback stores what was
     * sent, not what the field holds by then.
     */
    private String name;

    @Override
    public int setContent() {
        return R.layout.activity_modify_name;
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("修改昵称").setRightText(getString(R.string.save)).setRightListener(this);
    }

    @Override
    public void onCreate() {
        biz = new InformationBiz();
        etNickname = (EditText) findViewById(R.id.et_nickname);
        etNickname.setText(MyApplication.user.getUsername());
        // Puts the cursor after the current name, so typing appends to it.
        etNickname.setSelection(etNickname.getText().length());
    }

    @Override
    public void onClick(View v) {
        name = etNickname.getText().toString().trim();
        if (name.isEmpty()) {
            showMessageS("昵称不能为空");
        } else {
            biz.updateNickname(name, this);
        }
    }

    @Override
    public void onShowDialog() {
        showLoadDialog();
    }

    @Override
    public void onHideDialog() {
        hideLoadDialog();
    }

    @Override
    public void onInternetFail(String msg) {
        internetError();
    }

    @Override
    public void onInternetSuccess(String response) {
        // A response that fails Result.hasContent is handled like a network failure, and parsing
        // is skipped.
        if (!Result.hasContent(response)) {
            internetError();
            return;
        }
        Result result = new Gson().fromJson(response, Result.class);
        if (result.getStatusOne()) {
            MyApplication.user.setUsername(name);
            SharedPrefsUtil.putValue(this, "username", name);
            showMessageS(result.getMessage());
            finish_();
        } else {
            showMessageS(result.getMessage());
        }
    }
}
