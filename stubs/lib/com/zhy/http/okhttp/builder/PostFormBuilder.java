// Stands in for okhttputils' PostFormBuilder: only the members the app uses, written anew.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST request: a url-encoded form, or a multipart form (params as text parts) once a file is
 * added.
 */
public class PostFormBuilder {
    private String url;
    private Map<String, String> params;
    private MultipartBody.Builder multipart;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Sends the file as the part name, with this file name.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        if (multipart == null) {
            multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        }
        String type = URLConnection.guessContentTypeFromName(filename);
        MediaType mediaType = MediaType.get(type != null ? type : "application/octet-stream");
        multipart.addFormDataPart(name, filename, RequestBody.create(mediaType, file));
        return this;
    }

    /**
     * Null values are left out, as they are left out of the sign.
     */
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() == null) {
                    continue;
                }
                // Text parts are added after the file parts here, while okhttputils adds them
                // before the files.
                if (multipart != null) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                } else {
                    form.add(param.getKey(), param.getValue());
                }
            }
        }
        RequestBody body = multipart != null ? multipart.build() : form.build();
        return new RequestCall(new Request.Builder().url(url).post(body).build());
    }
}
