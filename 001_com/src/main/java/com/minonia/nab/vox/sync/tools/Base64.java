package com.minonia.nab.vox.sync.tools;

import java.util.Arrays;

/**
 * Base64 of vObject values: whole arrays are encoded at once; decoding appends to buffer from pos,
 * skipping line breaks, and a negative length marks the end of the input.
 */
public class Base64 {
    public byte[] buffer;
    public int pos;
    public int readPos;

    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    public final void decode(int length, byte[] in) {
        if (length < 0) {
            return;
        }
        byte[] out = android.util.Base64.decode(in, 0, length, android.util.Base64.DEFAULT);
        if (buffer == null || buffer.length - pos < out.length) {
            buffer = Arrays.copyOf(buffer == null ? new byte[0] : buffer, pos + out.length);
        }
        System.arraycopy(out, 0, buffer, pos, out.length);
        pos += out.length;
    }

    /**
     * Copies the next length decoded bytes into out, from readPos on.
     */
    public final void readResults(int length, byte[] out) {
        System.arraycopy(buffer, readPos, out, 0, length);
        readPos += length;
    }
}
