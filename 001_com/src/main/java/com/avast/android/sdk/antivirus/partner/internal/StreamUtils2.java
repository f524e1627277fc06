/*
 * Reads an InputStream to its end into a byte array and closes the stream on both success and
 * failure. A null stream gives null, and an IOException during reading also gives null instead of
 * an exception.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class StreamUtils2 {
    public static byte[] readAllBytes(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] toByteArray;
        try {
            char[] cArr = BinaryUtils.HEX_DIGITS;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream(1024);
                byte[] buffer = new byte[1024];
                while (true) {
                    // Reads in 1024-byte chunks. A negative count means end of stream, and a
                    // zero-byte read just loops again.
                    int i = inputStream.read(buffer);
                    if (i < 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, i);
                }
                toByteArray = byteArrayOutputStream.toByteArray();
            } catch (Throwable th) {
                // On any failure, both streams are closed and close errors are ignored before
                // rethrowing. The outer catch then turns an IOException into null, while other
                // throwables propagate.
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                    }
                }
                throw th;
            }
        } catch (IOException e) {
            return null;
        }
        try {
            // On success, close errors are ignored because the bytes are already copied.
            inputStream.close();
        } catch (IOException e) {
        }
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
        }
        return toByteArray;
    }
}
