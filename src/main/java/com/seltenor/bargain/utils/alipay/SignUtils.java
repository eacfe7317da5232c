package com.seltenor.bargain.utils.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA signing of order strings for the billing service.
 */
public class SignUtils {

    /**
     * SHA1withRSA over the UTF-8 content with a base64 PKCS#8 private key; returns the base64
     * signature, or an empty one when the key (or content) can't be used, e.g. the placeholder
     * key: the caller URL-encodes the sign, and the billing service refuses an unsigned order
     * instead of the app crashing.
     */
    public static String sign(String content, String privateKey) {
        try {
            // The key must be base64 of PKCS#8 DER with PEM header lines stripped. Anything else
            // fails here and gives "".
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line, with no line breaks that would end up in
            // the order string.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, a null content included, gives "" rather than an exception.
            return "";
        }
    }
}
