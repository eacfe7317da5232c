// Stands in for okhttputils' Callback: only the members the app uses, written anew.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Turns a successful reply into T in the background, then gets the result or the error on the
 * main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
