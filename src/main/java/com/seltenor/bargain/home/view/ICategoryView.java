/*
 * Receives parallel arrays of category labels and image resource IDs.
 */
package com.seltenor.bargain.home.view;

import com.seltenor.bargain.base.BaseView;

public interface ICategoryView extends BaseView{
    void setItems(String[] text, int[] imgRes);
}
