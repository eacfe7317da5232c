package com.seltenor.bargain.utils.alipay;

/**
 * The payment result string of the billing service, of the form
 * resultStatus={9000};memo={...};result={...}, split into its parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A null or malformed string leaves the missing parts null.
     */
    public PayResult(String rawResult) {
        if (rawResult != null) {
            resultStatus = getValue(rawResult, "resultStatus");
            result = getValue(rawResult, "result");
        }
    }

    /**
     * The text between "key={" and the "}" that closes it (before the next ";" or at the end).
     */
    private static String getValue(String raw, String key) {
        String prefix = key + "={";
        // A key counts only at the start or right after ";", so "result" is not found inside
        // "resultStatus={".
        int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        start = raw.indexOf(prefix, start) + prefix.length();
        // A value ends at "};", so braces inside it survive. The last value ends at the final "}".
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        // For example, "resultStatus={9000};memo={};result={ok}" gives "9000" and "ok".
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
