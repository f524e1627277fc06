/*
 * Converts bytes to upper-case hex, two characters per byte with the high nibble first: {0x0A,
 * 0xFF} gives "0AFF", and an empty array gives an empty string.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public abstract class Hex {

    public static String toHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

}
