package com.minonia.android.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class IOUtils {

    public static final int FLAG_NONE = 0x00;

    private IOUtils() {
    }

    /**
     * Close a {@link Closeable} quietly; that is, ignores any {@link IOException} that might have been thrown closing it.
     *
     * @param closeable the {@code Closeable} to close, or {@code null}
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is allowed and does nothing. An IOException from close is swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    static {
        Charset.forName("UTF-8");
    }

    /**
     * The buffer size.
     */
    private static final int BUFFER_SIZE = 4096;

    /**
     * Copies until end of stream in chunks of BUFFER_SIZE. Neither stream is flushed or closed
     * here; the caller owns both.
     */
    public static void copy(InputStream input, OutputStream output) throws IOException {
        final byte[] buffer = new byte[BUFFER_SIZE];
        for (int count; (count = input.read(buffer)) != -1;) {
            output.write(buffer, 0, count);
        }
    }
}
