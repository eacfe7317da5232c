// Stands in for okhttputils (com.zhy.http.okhttp): only the members the app uses, written anew.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point of the request builders; holds the shared OkHttp client and the main-thread handler
 * the callbacks run on.
 */
public class OkHttpUtils {
    private static OkHttpClient sClient;
    private static Handler sMainHandler;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static synchronized Handler getDelivery() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
