/*
 * Returns str as a SpannableStringBuilder with characters begin up to end-1 in #ed4633; e.g.
 * "Price 99", 6, 8 colors "99". SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge
 * uncolored.
 */
package com.seltenor.bargain.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class ColorString {

    public static SpannableStringBuilder getRedColorString(String str, int begin, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);

        ForegroundColorSpan redColorSpan = new ForegroundColorSpan(Color.parseColor("#ed4633"));
        builder.setSpan(redColorSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


}
