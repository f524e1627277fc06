/*
 * Puts a 64 KiB in-memory window over a read-write RandomAccessFile, so byte reads and writes hit
 * the buffer and reach the disk only in flush. The window always starts at a multiple of 65536,
 * and seek reloads it, after flushing, when the target falls outside. pointer is the logical
 * position and may run ahead of the disk, so getFilePointer and length report it. diskPosition
 * mirrors the underlying position so that needless native seeks are skipped.
 */
package com.garvimex.base.data.appnetworkstats.binary;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public final class CachedRandomAccessFile extends RandomAccessFile {

    public byte[] buffer;
    /**
     * bufferStart is the file offset of buffer[0], bufferEnd is one past the last valid byte, and
     * bufferLimit is bufferStart plus the buffer size.
     */
    public long bufferStart;
    public long bufferEnd;
    public long bufferLimit;
    public long pointer;
    public long diskPosition;
    public boolean endOfFile;
    /**
     * Set by every write and cleared only by flush.
     */
    public boolean dirty;

    public CachedRandomAccessFile(File file) throws IOException {
        super(file, "rw");
        reset();
    }

    public final void flush() throws IOException {
        if (dirty) {
            // Skips the native seek when the disk is already at the window start.
            if (this.diskPosition != this.bufferStart) {
                super.seek(this.bufferStart);
            }
            // Writes from the window start up to pointer only, so dirty bytes beyond pointer are
            // not saved.
            int len = (int) (this.pointer - this.bufferStart);
            super.write(this.buffer, 0, len);
            this.diskPosition = this.pointer;
            this.dirty = false;
        }
    }

    public final void reset() {
        dirty = false;

        bufferEnd = bufferStart = pointer = 0;

        // The 0x10000 size must match the 0xffff mask in seek, which aligns windows to it.
        this.buffer = new byte[0x10000];
        this.bufferLimit = this.buffer.length;

        endOfFile = false;
        diskPosition = 0;
    }

    @Override
    public final void close() throws IOException {
        flush();
        super.close();
    }

    @Override
    public final long getFilePointer() {
        return pointer;
    }

    @Override
    public final long length() throws IOException {
        // Bytes written past the disk's end but not yet flushed still count toward the length.
        return Math.max(pointer, super.length());
    }

    @Override
    public final int read() throws IOException {
        if (pointer >= bufferEnd) {
            if (endOfFile)
                return -1;
            // seek reloads the window at pointer; if there is no data there, pointer still equals
            // bufferEnd.
            seek(pointer);
            if (pointer == bufferEnd)
                return -1;
        }
        int r = buffer[(int) (pointer - bufferStart)] & 0xff;
        pointer++;
        return r;
    }

    @Override
    public final void write(int b) throws IOException {
        // Writing at the end of the valid data grows the valid region by one byte.
        if (pointer >= bufferEnd) {
            if (endOfFile && bufferEnd < bufferLimit) {
                bufferEnd++;
            } else {
                seek(pointer);
                if (pointer == bufferEnd) {
                    bufferEnd++;
                }
            }
        }
        buffer[(int) (pointer - bufferStart)] = (byte) b;
        pointer++;
        dirty = true;
    }

    @Override
    public final int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (pointer >= bufferEnd) {
            if (endOfFile)
                return -1;
            seek(pointer);
            if (pointer == bufferEnd)
                return -1;
        }
        // Returns at most the bytes left in the current window, so callers can get fewer than len.
        int nread = Math.min(len, (int) (bufferEnd - pointer));
        System.arraycopy(buffer, (int) (pointer - bufferStart), b, off, nread);
        pointer += nread;
        return nread;
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        // The loop crosses window boundaries: once a window is full, seek flushes it and loads the
        // next one.
        while (len > 0) {
            if (pointer >= bufferEnd) {
                if (endOfFile && bufferEnd < bufferLimit) {
                    bufferEnd = bufferLimit;
                } else {
                    seek(pointer);
                    if (pointer == bufferEnd) {
                        // At the end of the data, the window opens up to its limit so the copy can
                        // fill it.
                        bufferEnd = bufferLimit;
                    }
                }
            }
            int nwrite = Math.min(len, (int) (bufferEnd - pointer));
            System.arraycopy(b, off, buffer, (int) (pointer - bufferStart), nwrite);
            pointer += nwrite;
            off += nwrite;
            len -= nwrite;
            dirty = true;
        }
    }

    @Override
    public final void seek(long newPos) throws IOException {
        if (newPos >= bufferEnd || newPos < bufferStart) {
            flush();

            // For example, seek(70000) gives bufferStart 65536 and bufferLimit 131072.
            bufferStart = newPos & ~0xffff;
            bufferLimit = bufferStart + buffer.length;
            if (diskPosition != bufferStart) {
                super.seek(bufferStart);
                diskPosition = bufferStart;
            }
            int read = 0;
            int lenUnread = buffer.length;
            // Reads until the buffer is full or the file ends, since a single read may return
            // fewer bytes.
            while (lenUnread > 0) {
                int nRead = super.read(buffer, read, lenUnread);
                if (nRead < 0) {
                    break;
                }
                read += nRead;
                lenUnread -= nRead;
            }
            if (read < 0) {
                endOfFile = read < buffer.length;
                if (endOfFile)
                    Arrays.fill(buffer, read, buffer.length, (byte) 0xff);
            }
            diskPosition += read;
            bufferEnd = bufferStart + read;
        } else if (newPos < pointer) {
            // Moving backwards inside the window flushes first, because flush writes only up to
            // pointer and would otherwise drop dirty bytes past the new position.
            flush();
        }
        pointer = newPos;
    }

}
