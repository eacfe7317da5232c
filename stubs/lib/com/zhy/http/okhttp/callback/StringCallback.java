// Stands in for okhttputils' StringCallback: only the members the app uses, written anew.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * A callback that gets the reply body as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
