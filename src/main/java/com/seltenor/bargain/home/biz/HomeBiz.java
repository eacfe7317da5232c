/*
 * Loads the home screen's banner list, goods page and winner list by posting to three endpoints
 * and forwarding raw response strings. The dialog argument decides whether the loading dialog is
 * shown and which response hides it. The three success callbacks share one count field, and
 * getGoodsList and getWinnerList reset it to zero after every response. Error callbacks always
 * hide the dialog and report the exception message without touching count.
 */
package com.seltenor.bargain.home.biz;

import android.util.Log;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeBiz implements IHomeBiz {
    // Counts finished responses to decide when the shared dialog is hidden
    private int count=0;

    @Override
    public void getBanner(int dialog,final OnInternetListener listener) {
        // Only the value 0 shows the dialog here; getGoodsList also shows it for 3.
        if (dialog==0){
            listener.onShowDialog();
        }
        Map<String,String> params = new HashMap<>();
        // The map stays empty, so the request carries no parameters.
        OkHttpManager.post(Url.BANNERLIST, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onHideDialog();
                listener.onInternetFail(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // For example, responses that take count from 0 to 1 or from 1 to 2 leave the
                // dialog up. The one that reaches 3 hides it and resets the counter.
                count++;
                if (count==3) {
                    count = 0;
                    listener.onHideDialog();
                }
                listener.onInternetSuccess(response);
            }
        });
    }

    @Override
    public void getGoodsList(int pageIndex, int pageSize, int type, final int dialog, final OnInternetListener listener) {
        // With dialog values 1 or 2 this call relies on a dialog that is already showing, or shows
        // none.
        if (dialog==0 || dialog==3) {
            listener.onShowDialog();
        }
        Map<String,String> params = new HashMap<>();
        params.put("pageIndex",pageIndex+"");
        params.put("pageSize",pageSize+"");
        params.put("type",type+"");
        OkHttpManager.post(Url.GOODSLIST, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onHideDialog();
                listener.onInternetFail(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                count=count+1;
                Log.d("TAG","count="+count+",dialog"+dialog);
                // With dialog 1 the dialog is hidden only if count was 0 before this response.
                // Dialog 3 and every other value hide it unconditionally.
                if (dialog==1){
                    if (count==1) {
                        listener.onHideDialog();
                    }
                }else if (dialog==3){
                    listener.onHideDialog();
                }else{
                    listener.onHideDialog();
                }
                // The reset runs on every branch, so the next response from any of the three
                // methods counts up from 1.
                count=0;
                listener.onInternetSuccess(response);
            }
        });
    }

    @Override
    public void getWinnerList(int dialog,final OnInternetListener listener) {
        if (dialog==0) {
            listener.onShowDialog();
        }
        Map<String,String> params = new HashMap<>();
        OkHttpManager.post(Url.WINNERFORHOME, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onHideDialog();
                listener.onInternetFail(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                count=count+1;
                Log.d("TAG","count="+count+",dialog"+dialog);
                // With dialog 1 the dialog is hidden only when count was 0 before this response.
                // Any other value needs count to reach 3, which requires two earlier increments
                // with no reset between them.
                if (dialog==1){
                    if (count==1) {
                        listener.onHideDialog();
                    }
                }else{
                    if (count==3) {
                        listener.onHideDialog();
                    }
                }
                // Resetting here clears any partial tally left by getBanner before the listener
                // sees the data.
                count=0;
                listener.onInternetSuccess(response);
            }
        });
    }
}
