// Stands in for okhttputils' GetBuilder: only the members the app uses, written anew.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request; the params become the URL-encoded query string.
 */
public class GetBuilder {
    private String url;
    private Map<String, String> params;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Null values are left out, as they are left out of the sign.
     */
    public RequestCall build() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    builder.addQueryParameter(param.getKey(), param.getValue());
                }
            }
        }
        return new RequestCall(new Request.Builder().url(builder.build()).build());
    }
}
