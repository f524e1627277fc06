/*
 * Injectable wrapper that forwards Base64 decoding of a byte array or a string to
 * android.util.Base64 with the caller's flags.
 */
package com.minonia.mockable.android.util;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Base64Util {
    @Inject
    public Base64Util() {

    }

    public byte[] decode(byte[] input, int flags) {
        return android.util.Base64.decode(input, flags);
    }

    public byte[] decodeString(String input, int flags) {
        return android.util.Base64.decode(input, flags);
    }
}
