package com.bridato.syncdrive.android.model.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Can't be instantiated. Stream helpers for the config parsers and message stores.
 */
public final class IOUtils {
    public static final int NONE;

    static {
        NONE = 0;
        // Runs once at class load, and the returned charset is not kept.
        Charset.forName("UTF-8");
    }

    private IOUtils() {
    }

    /** Copies everything left in the input to the output; returns the number of bytes copied. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        final byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        return total;
    }

    /** Closes the stream; a null stream or a failure to close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
