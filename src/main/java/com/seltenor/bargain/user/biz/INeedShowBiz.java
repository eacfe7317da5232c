/*
 * Contract for submitting files, a title and a qid, with listener errors for the files and the
 * content.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.listener.OnInternetListener;

import java.util.List;

public interface INeedShowBiz {
    public interface OnAddShowFinishedListener extends OnInternetListener {
        void onFileError();

        void onContentError();
    }

    public void addShow(List<String> files, String title, int qid, OnAddShowFinishedListener listener);
}
