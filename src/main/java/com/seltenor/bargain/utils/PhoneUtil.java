package com.seltenor.bargain.utils;

/**
 * Phone number checks.
 */
public class PhoneUtil {

    /**
     * True for a Chinese mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string, so spaces or a +86 prefix fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
