package com.seltenor.bargain.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The server's reply: {"status": 1 on success, "message", "data"}.
 */
public class Result<T> {
    private int status;
    private String message;
    private T data;

    @SuppressWarnings("unchecked")
    public static <T> Result<T> fromJson(String json, Class<T> clazz) {
        // The built type is Result<clazz>, so Gson fills data as clazz and not as a map. For
        // example, fromJson(json, UserBean.class) gives a UserBean.
        return (Result<T>) new Gson().fromJson(json, TypeToken.getParameterized(Result.class, clazz).getType());
    }

    /**
     * True when the reply has content to parse; every caller parses only then.
     */
    public static boolean hasContent(String response) {
        // A reply of only whitespace counts as empty. For example, " \n" gives false.
        return !TextUtils.isEmpty(response) && !TextUtils.isEmpty(response.trim());
    }

    /**
     * Any other status is failure, and a reply with no status field reads as 0.
     */
    public boolean getStatusOne() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
