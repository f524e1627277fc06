/*
 * Hashes a byte array with SHA-512 and returns the digest as lowercase hex, two characters per
 * byte, 128 characters in all.
 */
package com.avast.android.utils.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String sha512Hex(byte[] input) {
        MessageDigest sha512;
        try {
            sha512 = MessageDigest.getInstance("SHA-512");
        } catch (NoSuchAlgorithmException e) {
            // rethrown unchanged without declaring the checked exception
            throw sneakyThrow(e);
        }
        sha512.update(input, 0, input.length);
        byte[] hashBytes = sha512.digest();
        final int length = hashBytes.length;
        char[] hash = new char[length * 2];
        for (int i = 0; i < length; i++) {
            byte b = hashBytes[i];
            // Masking with 0xFF first makes the signed byte 0..255, so byte -1 gives 255 >>> 4 =
            // 15, 'f', not a negative index.
            hash[i * 2] = HEX_DIGITS[(b & 0xFF) >>> 4];
            hash[i * 2 + 1] = HEX_DIGITS[(b & 0xF)];
        }
        return new String(hash);
    }

    /**
     * Returning RuntimeException lets callers write throw sneakyThrow(e), so the compiler treats
     * that branch as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
