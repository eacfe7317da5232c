package com.seltenor.bargain.shop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;

/**
 * Asks the buyer for the random number of goods that take one (is_input), for PayActivity:
 * "确定" returns result 1 with the number under "random", "跳过" returns result 2 (pay without).
 */
public class AddRandomActivity extends BaseActivity implements View.OnClickListener {
    private EditText etRandom;

    @Override
    public int setContent() {
        return R.layout.activity_add_random;
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("输入随机数");
    }

    @Override
    public void onCreate() {
        etRandom = (EditText) findViewById(R.id.et_random);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Skip returns before the field is read, so an empty field never blocks skipping.
        if (v.getId() == R.id.tv_skip) {
            setResult(2);
            finish_();
            return;
        }
        String random = etRandom.getText().toString().trim();
        // Digits only: "-5" and "1.5" are rejected, and so is an empty field.
        if (TextUtils.isEmpty(random) || !TextUtils.isDigitsOnly(random)) {
            showMessageS("请输入随机数");
        } else {
            // The number goes back as a String without parsing, so a long digit run can't overflow
            // here.
            setResult(1, new Intent().putExtra("random", random));
            finish_();
        }
    }
}
