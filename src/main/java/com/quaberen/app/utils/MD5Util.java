/*
 * Turns a string into the hex form of its MD5 digest, giving a fixed-length fingerprint of any
 * text.
 */
package com.quaberen.app.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Util {

    private MD5Util() {
        throw new AssertionError();
    }

    /**
     * MD5 of the UTF-8 bytes of text as 32 lower-case hex digits. Null gives null.
     */
    public static String getMD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 prints as ff
                // rather than a negative value, and %02x pads 10 to 0a.
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must provide both MD5 and UTF-8, so this branch is rethrown
            // unchecked rather than declared.
            throw new IllegalStateException(e);
        }
    }
}
