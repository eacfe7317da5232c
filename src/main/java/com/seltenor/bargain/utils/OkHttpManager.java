/*
 * Sends signed HTTP requests through OkHttpUtils. Each sending method adds a timestamp in whole
 * seconds to its parameter map and copies the map into a key-sorted map. It passes that map to
 * CheckUtil.createSign with UTF-8 and adds the result as sign, then hands the request and callback
 * to OkHttpUtils. The User variants and both upload methods first add the user's token from
 * MyApplication.user, so the token goes into the signed input; sign itself is added after signing
 * and never does.
 */
package com.seltenor.bargain.utils;

import android.util.Log;

import com.seltenor.bargain.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class OkHttpManager {

    static String CHECK = "YOUR_CHECK_KEY";

    /**
     * If params is null nothing is sent and callback is never called. The caller's map is changed
     * in place and still holds timestamp and sign afterwards.
     */
    public static void get(String url, Map<String, String> params, Callback callback) {
        if (params != null) {
            // Seconds, not millis: e.g. 12,345 ms becomes "12". It is added before signing, so the
            // timestamp is covered by the sign.
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            String check = CheckUtil.createSign("UTF-8", getSortedMap(params));
            // sign is added only after createSign, so it is not part of its own input. A map that
            // already holds sign from an earlier call feeds that old value into the new signature.
            params.put("sign", check);
            Log.e("TAG", "sign:" + params.get("sign"));
            OkHttpUtils
                    .get()
                    .url(url)
                    .params(params)
                    .build()
                    .execute(callback);
        }
    }

    /**
     * Same signing steps as get, but sends params as a POST form; null params again means no
     * request.
     */
    public static void post(String url, Map<String, String> params, Callback callback) {
        if (params != null) {
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

            String check = CheckUtil.createSign("UTF-8", getSortedMap(params));
            params.put("sign", check);
            Log.e("TAG", "check:" + params.get("sign"));
            OkHttpUtils
                    .post()
                    .url(url)
                    .params(params)
                    .build()
                    .execute(callback);
        }
    }

    /**
     * The token is added before delegating, so post signs it; with null params nothing is added
     * and post sends nothing.
     */
    public static void postUser(String url, Map<String, String> params, Callback callback) {
        if (params != null) {
            params.put("token", MyApplication.user.getToken());
        }
        post(url, params, callback);

    }

    /**
     * GET counterpart of postUser, with the same null handling.
     */
    public static void getUser(String url, Map<String, String> params, Callback callback) {
        if (params != null) {
            params.put("token", MyApplication.user.getToken());
        }
        get(url, params, callback);
    }

    /**
     * Builds its own map, so only token, uid and timestamp are signed; the file part is not in the
     * signed input. The file is sent as form field avatar, named avatar.jpg.
     */
    public static void postHeadFile(String url, File file, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.user.getToken());
        params.put("uid", String.valueOf(MyApplication.user.getId()));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String check = CheckUtil.createSign("UTF-8", getSortedMap(params));
        params.put("sign", check);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.addFile("avatar", "avatar.jpg", file);
        postFormBuilder
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * params must be non-null, since token is put into it directly. Each path becomes a part named
     * by its index, e.g. two paths give image0/image0.jpg and image1/image1.jpg; the images are
     * not in the signed input.
     */
    public static void postFileShow(String url, List<String> file, Map<String, String> params, Callback callback) {

        params.put("token", MyApplication.user.getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String check = CheckUtil.createSign("UTF-8", getSortedMap(params));
        params.put("sign", check);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        for (int i = 0; i < file.size(); i++) {
            postFormBuilder.addFile("image" + i, "image" + i + ".jpg", new File(file.get(i)));
        }
        postFormBuilder
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * Appends params to url as a query string: "?" before the first pair and "&" before each later
     * one. Values are URL-encoded as UTF-8 and keys are left as they are, e.g. {a="x y"} gives
     * url?a=x+y. With null params url comes back unchanged.
     */
    private static String getParamsUrl(String url, Map<String, String> params) {
        if (params != null) {
            Set<String> keys = params.keySet();
            Iterator<String> iterator = keys.iterator();
            StringBuffer sb = null;
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = params.get(key);
                if (sb == null) {
                    sb = new StringBuffer();
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append(key)
                        .append("=");
                try {
                    sb.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            url += sb.toString();
        }

        return url;
    }


    /**
     * Copies the map into a TreeMap so keys come out in natural String order whatever map the
     * caller used. This gives createSign a stable order, e.g. uid, token, timestamp iterate as
     * timestamp, token, uid. Values are cast to String.
     */
    private static SortedMap getSortedMap(Map map) {
        SortedMap sm = null;
        Set<String> keys = map.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = (String) map.get(key);
            if (sm == null) {
                sm = new TreeMap();
                sm.put(key, value);
            } else {
                sm.put(key, value);
            }
        }
        return sm;
    }
}
