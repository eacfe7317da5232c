/*
 * Gson model for replies whose data is a JSON array. fromJson builds the parameterised type
 * ResultList<clazz> at runtime, so each element is parsed as clazz rather than as a generic map.
 */
package com.seltenor.bargain.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A reply whose data is a list: {"status", "message", "data": [...]}.
 */
public class ResultList<T> {
    private int status;
    private String message;
    private List<T> data;

    @SuppressWarnings("unchecked")
    public static <T> ResultList<T> fromJson(String json, Class<T> clazz) {
        return (ResultList<T>) new Gson().fromJson(json, TypeToken.getParameterized(ResultList.class, clazz).getType());
    }

    public boolean getStatusOne() {
        // A status of 1 marks success, the same rule Result uses.
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
