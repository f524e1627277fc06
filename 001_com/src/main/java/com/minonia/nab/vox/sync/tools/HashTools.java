/*
 * Folds two ints into one hash by adding overlapping 16-bit slices, first of high and then of low,
 * multiplying by 21 each step; overflow wraps.
 */
package com.minonia.nab.vox.sync.tools;

public class HashTools {
    public static final int combineHash(final int high, final int low) {
        int result = 0;
        int offset = high;
        for (int i = 0; i < 8; i++) {
            if (i == 3) {
                offset = low;
            }
            result = result * 21 + (char) offset;
            offset = offset >>> 8;
        }
        return result;
    }
}
