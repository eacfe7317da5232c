package com.seltenor.bargain.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

/**
 * The request sign: "k=v&" for every non-empty param in key order (sign itself left out), then
 * "key=" + the check key, MD5 in the given charset, upper-case hex.
 */
public class CheckUtil {

    public static String createSign(String charset, SortedMap params) {
        StringBuilder sb = new StringBuilder();
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object value = entry.getValue();
            // Null and empty values are left out, so they never change the sign. A "sign" entry
            // already in the map is skipped, so the result is the same with or without it.
            if (value != null && !"".equals(value) && !"sign".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(value).append('&');
            }
        }
        // The key always comes last, after the "&" of the last param. With no usable params the
        // string is just "key=" + CHECK.
        sb.append("key=").append(OkHttpManager.CHECK);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(charset));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask gives 0 to 255, so each byte is exactly two digits, 32 in all.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // An unknown charset name ends up here as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
