/*
 * Computes a 31-multiplier polynomial hash over len signed bytes starting at off.
 */
package com.garvimex.base.data.appnetworkstats.binary;

public final class ByteHasher {

    public static int hash(byte[] array, int off, int len) {
        int h = 0;
        for (int i = 0; i < len; i++) {
            h = 31 * h + (int) array[off + i];
        }
        return h;
    }
}
