/*
 * Screen that shows the message layout with a title from the message string resource; it makes no
 * requests when created.
 */
package com.seltenor.bargain.home.activity;

import butterknife.BindString;

import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;

public class MessageActivity extends BaseActivity {
    @BindString(R.string.message) String title;

    @Override
    public int setContent() {
        return R.layout.activity_message;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void initTitle() {
        // title must already be bound from resources when initTitle runs.
        mTitleBuilder.setTitleText(title);
    }
}
