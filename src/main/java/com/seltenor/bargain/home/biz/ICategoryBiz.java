/*
 * Contract for delivering category labels and images together through one callback.
 */
package com.seltenor.bargain.home.biz;

public interface ICategoryBiz {
    public interface OnFinishedListener{
        void onFinish(String[] categoryStrings, int[] categoryImages);
    }

    void finItems(OnFinishedListener listener);
    String[] getCategoryString();
}
