/*
 * Fills the whole buffer by repeating reads, because one read may return fewer bytes than asked.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class BufferReaderImpl implements BufferReader {
    @Override
    public byte[] readFully(InputStream in, byte[] buffer) throws IOException {
        int remaining = buffer.length, offset = 0;
        while (remaining > 0) {
            int bytesRead = in.read(buffer, offset, remaining);
            // End of stream before the buffer is full throws. For example, a 10-byte buffer read
            // as 6 and then 4 bytes succeeds.
            if (bytesRead < 0) {
                throw new EOFException();
            }
            offset += bytesRead;
            remaining -= bytesRead;
        }
        return buffer;
    }
}
