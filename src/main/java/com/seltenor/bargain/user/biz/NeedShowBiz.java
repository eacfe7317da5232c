/*
 * Sends a show post through OkHttpManager.postFileShow. The post carries the chosen file paths,
 * the goods id, the post text and the current user's id. The listener first gets onShowDialog,
 * then onHideDialog, then either the exception message or the raw reply string.
 */
package com.seltenor.bargain.user.biz;

import android.text.TextUtils;
import android.util.Log;

import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Validates a show post, then uploads its files with the text. Each rejection path fires
 * exactly one error callback and sends nothing.
 */
public class NeedShowBiz implements INeedShowBiz {

    @Override
    public void addShow(List<String> list, String content, int goodsId, OnAddShowFinishedListener listener) {
        // An empty list is rejected before the text is looked at, so a post missing both files and
        // text reports only the file error.
        if (list == null || list.size() == 0) {
            listener.onFileError();
        } else if (TextUtils.isEmpty(content)) {
            listener.onContentError();
            Log.e("TAG", content);
        } else if (content.length() < 10) {
            listener.onContentError();
        } else {
            listener.onShowDialog();
            Map<String, String> params = new HashMap<>();
            // The goods id goes out under the key shopId.
            params.put("shopId", String.valueOf(goodsId));
            params.put("title", content);
            // Reads the signed-in user from the static MyApplication.user, which must be set
            // before this runs.
            params.put("uid", MyApplication.user.getId() + "");
            Log.e("TAG", content);
            OkHttpManager.postFileShow(Url.ADD_SHOW, list, params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // Both outcomes hide the dialog before reporting, so the listener's dialog is
                    // closed before it reacts to the result.
                    listener.onHideDialog();
                    listener.onInternetFail(e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    listener.onHideDialog();
                    listener.onInternetSuccess(response);
                }
            });
        }
    }
}
