/*
 * Converts a byte array into uppercase hexadecimal text, two characters per byte with the high
 * nibble first; for example {0x1F, -1} gives "1FFF", and an empty array gives "".
 */
package com.avast.android.sdk.networksecurity.partner.detection;

public abstract class HexUtils {

    public static String toHex(byte[] bytes) {
        final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // The mask stops sign extension: without it, byte -1 stays -1, and -1 >>> 4 would
            // index far past the 16-entry table.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }
}
