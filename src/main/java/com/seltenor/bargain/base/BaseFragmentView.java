package com.seltenor.bargain.base;

/**
 * What presenters call on every tab fragment.
 */
public interface BaseFragmentView {
    /**
     * Unlike BaseView, there is no navigation or finish_ here. Tabs only show messages and
     * loading.
     */
    void showMessageS(String msg);

    void showLoadDialog();

    void hideLoadDialog();

    void internetError();
}
