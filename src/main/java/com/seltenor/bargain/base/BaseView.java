/*
 * Navigation, message and loading-dialog calls that presenters make on a screen; BaseActivity
 * implements each of them, and finish_ simply finishes the screen.
 */
package com.seltenor.bargain.base;

import android.os.Bundle;

/**
 * What presenters call on every screen.
 */
public interface BaseView {
    void toActivity(Class<?> cls);

    void toActivity(Class<?> cls, Bundle bundle, int requestCode);

    void finish_();

    void showMessageS(String msg);

    void showMessageL(String msg);

    void showLoadDialog();

    void hideLoadDialog();

    void internetError();
}
