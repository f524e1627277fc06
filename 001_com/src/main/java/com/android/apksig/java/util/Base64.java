/*
 * Encodes bytes as standard, padded Base64 text using java.util.Base64.
 */
package com.android.apksig.java.util;

public class Base64 {
    public static String encode(byte[] enc) {
        return java.util.Base64.getEncoder().encodeToString(enc);
    }
}
