/*
 * Contract for posting a show with file paths, text and a goods id.
 */
package com.seltenor.bargain.user.presenter;

import java.util.List;

public interface INeedShowPresenter {
    void addShow(List<String> list, String content, int goodsId);
}
