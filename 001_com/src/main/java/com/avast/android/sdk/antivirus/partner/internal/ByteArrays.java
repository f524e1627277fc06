package com.avast.android.sdk.antivirus.partner.internal;

public abstract class ByteArrays {

    /** Compares a region of one byte array with the start of another.
     * @param reference array holding the region to compare.
     * @param offset index in reference to start comparison from.
     * @param other other array to compare against.
     * @param len amount of bytes in other array to compare.
     * @return true if the first len bytes of other are equal to bytes in reference starting from offset.
     */
    public static boolean regionMatches(byte[] reference, int offset, byte[] other, int len) {
        // The same array, or both null, matches regardless of offset and len.
        if (reference == other) {
            return true;
        }
        if (reference == null || offset + len > reference.length || len > other.length) {
            return false;
        }
        // Example: reference {1,2,3,4}, offset 1, other {2,3}, len 2 returns true.
        for (int index = 0; index < len; ++index) {
            if (reference[offset + index] != other[index]) {
                return false;
            }
        }
        return true;
    }

}
