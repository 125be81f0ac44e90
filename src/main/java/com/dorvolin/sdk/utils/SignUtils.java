/*
 * Builds a signed body: an MD5 over the raw params with the app key appended is added after the
 * encoded params. Both param strings must be sorted in the same order for the server's check to
 * match.
 */
package com.dorvolin.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request body: the server recomputes the sign from the decoded, sorted params and the
 * app key, and refuses a body whose sign differs.
 */
public class SignUtils {

    /**
     * @return the encoded params followed by "&sign=" and md5(sortedRawParams + appKey)
     */
    public static String sign(String appKey, String sortedRawParams, String sortedEncodedParams) throws UnsupportedEncodingException {
        // With raw params "a=1&b=2" and key "k", the result is the encoded params, then "&sign=",
        // then md5("a=1&b=2k").
        return sortedEncodedParams + "&sign=" + md5(sortedRawParams + appKey);
    }

    public static String md5(String text) throws UnsupportedEncodingException {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            // Two lowercase hex digits per byte, giving 32 characters.
            for (byte b : md.digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is wrapped as an unchecked exception
            // instead of being declared.
            throw new IllegalStateException(e);
        }
    }
}
