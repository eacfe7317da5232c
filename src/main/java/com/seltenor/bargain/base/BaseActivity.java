/*
 * Base for every screen, giving presenters one set of calls for navigation, toasts and a loading
 * dialog. The platform onCreate sets the layout from setContent(), binds the annotated views,
 * builds the title bar from the whole window (its back image finishes the screen), calls
 * initTitle() and only then the screen's own onCreate(). Subclasses can therefore use bound views
 * and mTitleBuilder in both hooks. onDestroy closes any loading dialog still open before unbinding
 * the views.
 */
package com.seltenor.bargain.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zhy.autolayout.AutoLayoutActivity;

import butterknife.ButterKnife;

/**
 * Every screen: sets its layout, binds its views, fills the title bar, then runs the screen's own
 * onCreate().
 */
public abstract class BaseActivity extends AutoLayoutActivity implements BaseView {
    /**
     * Built in onCreate after binding and null before then, so subclasses must not touch it
     * earlier.
     */
    protected TitleBuilder mTitleBuilder;
    private ProgressDialog loadDialog;

    public abstract int setContent();

    public abstract void onCreate();

    public abstract void initTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the title bar views, because the Activity TitleBuilder
        // constructor sets a click listener on the back image right after this and fails if it is
        // missing.
        setContentView(setContent());
        ButterKnife.bind(this);
        mTitleBuilder = new TitleBuilder(this);
        initTitle();
        onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still running when the screen closes leaves the dialog open, so it is closed
        // here.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The string goes under the extra "key".
     */
    public void toActivity(Class<?> cls, String key) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("key", key);
        startActivity(intent);
    }

    /**
     * Not part of BaseView, so a presenter holding only a BaseView cannot call it.
     */
    public void toActivity(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * The bundle's values become the intent's own extras.
     */
    @Override
    public void toActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish_() {
        finish();
    }

    @Override
    public void showMessageS(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageL(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Requests may overlap: one dialog is shown at a time, and the first hide closes it.
     */
    @Override
    public void showLoadDialog() {
        // The isFinishing() check skips showing a dialog on a screen that is already closing, and
        // the null check turns repeated calls into no-ops.
        if (loadDialog == null && !isFinishing()) {
            loadDialog = ProgressDialog.show(this, null, "加载中...");
        }
    }

    @Override
    public void hideLoadDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }

    @Override
    public void internetError() {
        showMessageS("网络错误");
    }
}
