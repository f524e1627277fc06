package com.avast.android.sdk.antivirus.partner.internal;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads byte ranges from a forward-only InputStream whose total length is declared up front. It
 * reads the stream in 64 KiB chunks. The buffer always holds the latest chunk, covering stream
 * bytes [position - bufferedCount, position). readRange, readFrom and verifyLength all advance
 * this shared window and can never rewind it. Callers must therefore request offsets in
 * non-decreasing order, or at least stay inside the current chunk. verifyLength drains what is
 * left and checks the total against the declared length.
 */
public class RandomAccessReader {
    public final byte[] buffer;
    public final InputStream stream;
    public final long length;

    /**
     * position is the total number of bytes consumed from the stream so far, not a read cursor.
     */
    public long position;
    public int bufferedCount;

    public RandomAccessReader(InputStream inputStream, long length) throws InstantiationException {
        if(inputStream == null) {
            throw new InstantiationException("InputStream is null.");
        } else if(length <= 0L) {
            throw new InstantiationException(String.format("File length <= 0: %d", new Object[]{Long.valueOf(length)}));
        } else {
            this.stream = inputStream;
            this.length = length;
            byte read = 16;
            // 1 << 16 gives a 65,536-byte buffer.
            this.buffer = new byte[1 << read];
            this.bufferedCount = 0;
            this.position = 0L;
        }
    }

    /**
     * Returns exactly size bytes starting at offset, or throws an IOException.
     */
    public byte[] readRange(int size, long offset) throws IOException {
        long maxPosition = this.length;
        if(size < 0) {
            throw new IOException(String.format("Size cannot be negative - size: %d, max: %d", new Object[]{Integer.valueOf(size), Long.valueOf(maxPosition)}));
        } else {
            byte[] readData = new byte[size];
            int readIndex = 0;
            // The whole range must end within the declared length. For example, offset 100 with
            // size 10 needs length ≥ 110.
            if(offset + (long)size > maxPosition) {
                throw new IOException(String.format("Offset out of scope - offset: 0x%X, size: %d, max: %d", new Object[]{Long.valueOf(offset), Integer.valueOf(size), Long.valueOf(maxPosition)}));
            } else if(offset < 0L || offset > maxPosition) {
                throw new IOException(String.format("Offset out of scope - offset: 0x%X, max: 0x%X", new Object[]{Long.valueOf(offset), Long.valueOf(maxPosition)}));
            } else {
                int bOffset;
                int readCount;
                // Whole chunks are read until position passes offset, so the chunk containing
                // offset ends up in the buffer.
                for(; this.position <= offset && (readCount = this.stream.read(this.buffer)) != -1; this.position += (long)readCount) {
                    this.bufferedCount = readCount;
                }

                if(offset > this.position) {
                    throw new IOException(String.format("Could not enough data to get offset - offset: 0x%X, max: 0x%X", new Object[]{Long.valueOf(offset), Long.valueOf(this.position)}));
                } else {
                    // Maps offset to an index in the buffer. With 65,536-byte chunks and offset
                    // 70,000, position reaches 131,072 and bOffset = 65,536 − 61,072 = 4,464.
                    bOffset = (int)(this.bufferedCount - (this.position - offset));
                    // A negative index means offset lies in an earlier chunk that has already been
                    // overwritten.
                    if(bOffset < 0) {
                        throw new IOException(String.format("Offset out of scope - offset: 0x%X, min: %d, max: %d", new Object[]{Long.valueOf(offset), Long.valueOf(this.position - (long)this.bufferedCount), Long.valueOf(maxPosition)}));
                    } else if(bOffset + size > this.bufferedCount) {
                        System.arraycopy(this.buffer, bOffset, readData, 0, this.bufferedCount - bOffset);

                        for(readIndex = this.bufferedCount - bOffset; this.position < offset + (long)size; this.position += (long)readCount) {
                            readCount = this.stream.read(this.buffer);
                            if(readCount == -1) {
                                break;
                            }

                            this.bufferedCount = readCount;
                            // Only the part of the new chunk that the range still needs is copied.
                            // The rest stays buffered for later calls.
                            bOffset = Math.min(readCount, size - readIndex);
                            readIndex += bOffset;
                            if(readIndex > size) {
                                throw new IOException(String.format("Unexpected file length - read: %d, expected: %d", new Object[]{Integer.valueOf(readIndex), Integer.valueOf(size)}));
                            }

                            System.arraycopy(this.buffer, 0, readData, readIndex - bOffset, bOffset);
                        }

                        // Fewer bytes than size means the stream ended early.
                        if(readIndex != size) {
                            throw new IOException(String.format("Unexpected file length - read: %d, expected: %d", new Object[]{Integer.valueOf(readIndex), Integer.valueOf(size)}));
                        } else {
                            return readData;
                        }
                    } else {
                        System.arraycopy(this.buffer, bOffset, readData, 0, size);
                        return readData;
                    }
                }
            }
        }
    }

    /**
     * Returns every byte from offset to the declared length, and fails if the stream holds more or
     * fewer bytes.
     */
    public byte[] readFrom(long offset) throws IOException {
        long maxPosition = this.length;
        if(offset >= 0L && offset <= maxPosition) {
            // Java arrays are indexed by int, so more than 2,147,483,647 bytes cannot fit in one
            // result.
            if(maxPosition - offset > 2147483647L) {
                throw new IOException(String.format("Cannot allocate more than 2147483647 B. Requested: %d", new Object[]{Long.valueOf(maxPosition - offset)}));
            } else {
                byte[] readData = new byte[(int)(maxPosition - offset)];
                int readIndex = 0;

                int bOffset;
                int readCount;
                for(; this.position <= offset && (readCount = this.stream.read(this.buffer)) != -1; this.position += (long)readCount) {
                    this.bufferedCount = readCount;
                }

                if(offset > this.position) {
                    throw new IOException(String.format("Could not enough data to get offset - offset: 0x%X, max: 0x%X", new Object[]{Long.valueOf(offset), Long.valueOf(this.position)}));
                }

                bOffset = (int)(this.bufferedCount - (this.position - offset));
                if(bOffset < 0) {
                    throw new IOException(String.format("Offset out of scope - offset: 0x%X, min: %d", new Object[]{Long.valueOf(offset), Long.valueOf(this.position - (long)this.bufferedCount)}));
                } else if(this.bufferedCount - bOffset > readData.length) {
                    throw new IOException(String.format("Unexpected file length - read: %d, expected: %d", new Object[]{Integer.valueOf(this.bufferedCount - bOffset), Integer.valueOf(readData.length)}));
                } else {
                    System.arraycopy(this.buffer, bOffset, readData, 0, this.bufferedCount - bOffset);
                    readIndex += this.bufferedCount - bOffset;

                    // Each later chunk is appended whole. Overrunning the array means the stream
                    // is longer than declared.
                    while((readCount = this.stream.read(this.buffer)) != -1) {
                        this.bufferedCount = readCount;
                        this.position += (long)readCount;
                        if(readIndex + this.bufferedCount > readData.length) {
                            throw new IOException(String.format("Unexpected file length - read: %d, expected: %d", new Object[]{Integer.valueOf(readIndex + this.bufferedCount), Integer.valueOf(readData.length)}));
                        }

                        System.arraycopy(this.buffer, 0, readData, readIndex, readCount);
                        readIndex += this.bufferedCount;
                    }

                    // Falling short means the stream ended before the declared length.
                    if(readIndex != readData.length) {
                        throw new IOException(String.format("Unexpected file length - read: %d, expected: %d", new Object[]{Integer.valueOf(readIndex), Integer.valueOf(readData.length)}));
                    } else {
                        return readData;
                    }
                }
            }
        } else {
            throw new IOException(String.format("Offset out of scope - offset: 0x%X, max: 0x%X", new Object[]{Long.valueOf(offset), Long.valueOf(maxPosition)}));
        }
    }

    /**
     * Consumes the rest of the stream and checks that the total bytes read equal the declared
     * length. After this, range reads can no longer reach earlier data.
     */
    public void verifyLength() throws IOException {
        int readCount;
        while((readCount = this.stream.read(this.buffer)) != -1) {
            this.bufferedCount = readCount;
            this.position += (long)readCount;
        }

        if(this.position != this.length) {
            throw new IOException(String.format("Unexpected file length - read: %d, expected: %d", new Object[]{Long.valueOf(this.position), Long.valueOf(this.length)}));
        }
    }
}
