/*
 * Reads an input stream to its end and returns everything read as a new byte array held in memory.
 */
package com.minonia.mockable.android.util;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IOUtil {
    @Inject
    public IOUtil() {

    }

    public byte[] toByteArray(java.io.InputStream input) throws java.io.IOException {
        java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
        com.minonia.android.util.IOUtils.copy(input, output);
        return output.toByteArray();
    }
}
