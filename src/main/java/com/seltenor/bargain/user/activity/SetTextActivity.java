/*
 * Shows one of four fixed texts with a matching title bar text, chosen by the integer "type" extra
 * of the starting intent. setContent supplies the layout, and initTitle reads the extra, picks a
 * title and a string resource, and writes them into the bound text view and the title builder.
 */
package com.seltenor.bargain.user.activity;

import android.widget.TextView;

import butterknife.Bind;

import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;

/**
 * 显示文字的Activty
 * 1.贵划算规则
 * 2.使用流程
 * 3.常见问题
 * 4.服务协议
 */
public class SetTextActivity extends BaseActivity {
    /**
     * These four values are the ones callers put in the "type" extra; any other value shows
     * nothing.
     */
    public static final int RULE = 1;//主要活动规则
    public static final int USE = 2;//使用流程
    public static final int PROBLEM = 3;//常见问题
    public static final int AGREEMENT = 4;//服务协议
    /**
     * Left package-private so the generated binder in this package can assign it.
     */
    @Bind(R.id.tv_content)
    TextView tvContent;
    private int type;
    private String title;
    private String content;

    @Override
    public int setContent() {
        return R.layout.activity_set_text;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void initTitle() {
        // A missing extra gives -1, which matches no case, so title and content stay null and
        // neither view is touched.
        type = getIntent().getIntExtra("type", -1);
        switch (type) {//设置和内容无关的部分
            case RULE:
                title = "贵划算规则";
                content = getString(R.string.text_rule);
                break;
            case USE:
                title = "使用流程";
                content = getString(R.string.text_use);
                break;
            case PROBLEM:
                title = "常见问题";
                content = getString(R.string.text_problem);
                break;
            case AGREEMENT:
                title = "服务协议";
                content = getString(R.string.text_agreement);
                break;
        }
        if (content != null)
            tvContent.setText(content);
        if (title != null)
            mTitleBuilder.setTitleText(title);
    }

}
