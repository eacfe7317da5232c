// Stands in for okhttputils' RequestCall: only the members the app uses, written anew.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, sent in the background; the callback runs on the main thread.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * The reply body is parsed in the background; an IO failure, a non-2xx reply or a parse
     * failure goes to onError, always with a message.
     */
    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is " + response.code());
                    }
                    final Object result = callback.parseNetworkResponse(response);
                    OkHttpUtils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(final Call call, Exception e, final Callback callback) {
        // okhttputils passes the exception on as it is; here one without a message is wrapped.
        final Exception error = e.getMessage() != null ? e : new IOException(e.toString(), e);
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, error);
            }
        });
    }
}
