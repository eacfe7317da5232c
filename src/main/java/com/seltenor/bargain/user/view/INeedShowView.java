/*
 * Callbacks for a posting form, reporting a content error, a file error or success.
 */
package com.seltenor.bargain.user.view;

import com.seltenor.bargain.base.BaseView;

public interface INeedShowView extends BaseView {

    void contentError();

    void fileError();

    void addshowSuccess();

}
