/*
 * Puts a single 64 KB buffer in front of RandomAccessFile, aligned to 64 KB boundaries of the
 * file. position is the logical file pointer. Seeking outside the loaded range writes back pending
 * changes and loads the aligned block that holds the target. The inherited multi-byte methods such
 * as readInt and writeLong go through the single-byte read and write, so they are served from the
 * buffer. Changes reach the disk only on flush, on close, or on a seek that forces a write-back.
 */
package com.garvimex.base.data.netstats.buckets;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class BufferedRandomAccessFile extends RandomAccessFile {

  private boolean closed = false;
  /**
   * Set by any write; the buffer then holds bytes from bufferStart up to position that are not yet
   * on disk.
   */
  private boolean dirty = false;

  /**
   * One past the last file position whose byte in the buffer is meaningful.
   */
  private long validEnd = 0;
  private long position = 0;
  private long bufferStart = 0;
  // Allocate 64KB buffer
  private byte[] buffer = new byte[64 * 1024];
  // One past the last position the buffer can hold.
  private long bufferEnd = buffer.length;
  private boolean eof = false;

  /**
   * Where the underlying file pointer is taken to be, so flushing and loading can skip a seek when
   * it already matches.
   */
  private long fileOffset = 0;

  public BufferedRandomAccessFile(File file, String mode) throws IOException {
    super(file, mode);
  }

  @Override public final void close() throws IOException {
    // Pending bytes are written before the underlying file is closed.
    flushBuffer();
    closed = true;
    super.close();
  }

  public final void flush() throws IOException {
    flushBuffer();
  }

  private void flushBuffer() throws IOException {
    if (!dirty) {
      return;
    }

    if (fileOffset != bufferStart) {
      super.seek(bufferStart);
    }
    // Everything from the buffer start up to the current position is written, not only the changed
    // bytes.
    int writable = (int) (position - bufferStart);

    super.write(buffer, 0, writable);

    fileOffset = position;
    dirty = false;
  }

  @Override public final void seek(long seekPosition) throws IOException {
    // A target inside the loaded range reuses the buffer; anything else loads a new block.
    if (seekPosition >= validEnd || seekPosition < bufferStart) {
      flushBuffer();

      // Example: seeking to 70000 loads the block that starts at 65536 and ends at 131072.
      bufferStart = seekPosition & ~0x0000FFFF;  // Create "nearby" buffer with the seek position in
      bufferEnd = bufferStart + buffer.length;

      // Fill the buffer from disk.
      if (fileOffset != bufferStart) {
        super.seek(bufferStart);
        fileOffset = bufferStart;
      }

      int remaining = buffer.length;
      int rd;
      int total = 0;

      // Reads until the buffer is full or the file ends, since a single read may return fewer
      // bytes than asked for.
      while (remaining > 0 &&
          (rd = super.read(buffer, total, remaining)) >= 0) {
        total += rd;
        remaining -= rd;
      }

      if (total < 0) {
        eof = (total < buffer.length);
        if (eof) {
          int invalidStart = total;
          int invalidEnd = buffer.length;
          for (int i = invalidStart; i < invalidEnd; i++) {
            buffer[i] = (byte) -1;  // mark invalid
          }
        }
      }

      // validEnd stops at the bytes actually read, so a block near the end of the file holds fewer
      // valid bytes than its size.
      fileOffset += total;
      validEnd = bufferStart + total;
    } else if (seekPosition < position) {
      flushBuffer();
    }

    position = seekPosition;
  }

  @Override public final long getFilePointer() {
    return position;
  }

  @Override public final long length() throws IOException {
    // Buffered writes past the end of the file are not yet on disk, so position counts toward the
    // length.
    return Math.max(position, super.length());
  }

  @Override public final int read() throws IOException {
    if (position >= validEnd) {
      if (eof) return -1;

      // Seeking to the same position reloads the block; if that adds no bytes, the file has ended.
      seek(position);
      if (position == validEnd) return -1;
    }

    byte b = buffer[(int) (position - bufferStart)];
    position += 1;
    return b & 0xFF;
  }

  @Override public final int read(byte[] buf) throws IOException {
    return read(buf, 0, buf.length);
  }

  @Override public final int read(byte[] buf, int offset, int count) throws IOException {
    if (position >= validEnd) {
      if (eof) return -1;

      seek(position);
      if (position == validEnd) return -1;
    }

    int available = (int) (validEnd - position);
    // Copies only what the loaded block holds, so a call may return fewer bytes than requested.
    int toCopy = Math.min(count, available);

    int bufOffset = (int) (position - bufferStart);
    System.arraycopy(buffer, bufOffset, buf, offset, toCopy);

    position += toCopy;
    return toCopy;
  }

  @Override public final void write(int value) throws IOException {
    if (position >= validEnd) {
      // Writing at the end of valid data grows the valid range by one byte, so that byte is
      // included in the next flush.
      if (eof && validEnd < bufferEnd) {
        validEnd += 1;
      } else {
        seek(position);
        if (position == validEnd) {
          validEnd += 1;
        }
      }
    }

    buffer[(int) (position - bufferStart)] = (byte) value;
    position += 1;
    dirty = true;
  }

  @Override public final void write(byte[] buf) throws IOException {
    write(buf, 0, buf.length);
  }

  @Override public final void write(byte[] buf, int offset, int count) throws IOException {
    int remaining = count;
    while (remaining > 0) {
      // At the end of valid data, the rest of the buffer becomes writable and each pass copies at
      // most up to the block end; the next pass then loads the following block.
      if (position >= validEnd) {
        // If there's no valid range but there is at EOF, extend to fill the entire buffer
        if (eof && validEnd < bufferEnd) {
          validEnd = bufferEnd;
        } else {
          seek(position);
          if (position == validEnd) {
            validEnd = bufferEnd;
          }
        }
      }

      int availableInBuffer = (int) (validEnd - position);
      int toCopy = Math.min(remaining, availableInBuffer);

      int bufOffset = (int) (position - bufferStart);
      System.arraycopy(buf, offset, buffer, bufOffset, toCopy);

      position += toCopy;
      offset += toCopy;
      remaining -= toCopy;

      dirty = true;
    }
  }
}
