/*
 * Stores network traffic records as an append-only sequence of time buckets after a 12-byte
 * header, all through one shared CachedRandomAccessFile. openBucket appends a bucket header with a
 * zeroed checksum and length and returns a BucketWriter. That writer appends entries, then finish
 * patches the header or rollback cuts the bucket off. readBuckets walks the buckets from offset
 * 12, lets the visitor read or skip each one, and checks the 16-bit checksum that combineHash
 * builds. Each integer takes 1, 2, 4 or 8 bytes, chosen by encodeWidth and stored as a 2-bit width
 * code.
 */
package com.garvimex.base.data.appnetworkstats.binary;

import com.garnenex.common.util.BugTracker;

import java.io.IOException;

/**
 * Version 1 binary format. After the 32-bit magic number and a 64-bit timestamp, a sequence of compressed
 * network stats buckets are stored.
 */
public final class BinaryNetworkStatsFile extends NetworkStatsFile {

    /**
     * BucketWriter writes at this file's current pointer, so any other write between openBucket
     * and finish lands inside the open bucket.
     */
    public final CachedRandomAccessFile file;

    public BinaryNetworkStatsFile(CachedRandomAccessFile file) throws IOException {
        this.file = file;
    }

    @Override
    public void setStartTime(long timestamp) throws IOException {
        // Offset 4 skips the 32-bit magic number, so the 64-bit timestamp occupies bytes 4 to 11.
        file.seek(4);
        file.writeLong(timestamp);
    }

    @Override
    public Bucket openBucket(final long bucketStart, long bucketEnd) throws IOException {
        // Converts ms to seconds
        long startSeconds = bucketStart / 1000;
        // Seconds since 2016-01-01T00:00:00Z
        long fromDelta = startSeconds - 1451606400L;

        long endSeconds = bucketEnd / 1000;
        // Whole seconds, for example start 1451606460500 and end 1451610060000 give fromDelta 60
        // and durDelta 3600.
        long durDelta = endSeconds - startSeconds;

        byte fromNibble = encodeWidth(fromDelta);
        byte durNibble = encodeWidth(durDelta);
        // Bits 0-1 hold the start width and bits 2-3 the duration width, so widths 0 and 1 give
        // flags 4.
        byte flags = (byte) (fromNibble ^ (durNibble << 2));

        // Each new bucket goes at the current end of the file, which includes unflushed buffered
        // bytes.
        long start = file.length();
        try {
            // The header timestamp becomes this bucket's end time, and the write moves the
            // pointer, so the seek below is required.
            setStartTime(bucketEnd);

            file.seek(start);
            file.writeByte(flags);

            writeValue(fromNibble, fromDelta);
            writeValue(durNibble, durDelta);

            // finish later fills these four bytes with two 16-bit values: the checksum, then the
            // body length.
            file.writeInt(0);  // Placeholder for checksum and content length

            // With the example widths, the header is 1 flag byte + 1 + 2 + 4 = 8 bytes.
            int headerLength = (int) (file.getFilePointer() - start);
            return new BucketWriter(start, headerLength);
        } catch (IOException e) {
            // Flushing first keeps a later flush from writing the buffered bytes back past the
            // truncation point.
            file.flush();
            file.setLength(start); // truncate
            throw e;
        }
    }

    @Override
    public <R> R readBuckets(BucketVisitor<R> visitor) throws IOException {
        // Skips the 12-byte file header: the magic number and the timestamp.
        file.seek(12);
        long eofPtr = file.length();
        while (file.getFilePointer() < eofPtr) {
            long bucketStart = file.getFilePointer();

            byte flags = file.readByte();
            byte fromNibble = (byte) (flags & 0x3);
            byte durNibble = (byte) (flags >> 2);

            // Reverses the epoch shift in openBucket; a stored delta of 60 gives 1451606460000, so
            // times come back with sub-second parts dropped.
            long from = (readValue(fromNibble) + 1451606400L) * 1000;
            long to = from + readValue(durNibble) * 1000;

            // Reading 16-bit
            char checksum = file.readChar();

            // Reading 16-bit
            char contentLength = file.readChar();
            long bodyStart = file.getFilePointer();
            // The body length is an unsigned 16-bit value, so a body holds at most 65535 bytes.
            long bodyEnd = bodyStart + contentLength;
            if (bodyEnd > eofPtr) {
                // Bucket is partially written or corrupted
                file.setLength(bucketStart);
                file.flush();
                BugTracker.addBreadcrumb("NetworkStatsFileV1", "netstats.bin file error: Bucket length longer than file length");
                // Breaking here still lets the visitor's complete() run on the buckets read so
                // far.
                break;
            }

            if (visitor.acceptBucket(from, to)) {
                // The hash is rebuilt in entry order, the same order in which BucketWriter.append
                // fed it.
                int hash = 0;
                while (file.getFilePointer() < bodyEnd) {
                    // Entry header bits: bit 7 is dataconn, bits 4-5 the app width, bits 2-3 the
                    // byte-count width and bits 0-1 the packet-count width.
                    byte hdr = file.readByte();
                    boolean dataconn = (hdr & 0x80) > 0;
                    byte txNibble = (byte) (hdr & 0x3);
                    byte rxNibble = (byte) ((hdr >> 2) & 0x3);
                    byte appNibble = (byte) ((hdr >> 4) & 0x3);

                    int app = (int) readValue(appNibble);

                    // 32-bit
                    int dataflags = file.readInt();

                    long txBytes = readValue(rxNibble);
                    long txPackets = readValue(txNibble);

                    hash = combineHash(hash, app, dataflags, dataconn, txBytes, txPackets);
                    visitor.visitEntry(app, dataflags, dataconn, txBytes, txPackets);
                }

                // Folds the upper 16 bits into the lower ones, the same way finish does before it
                // stores the checksum.
                int chk = (hash ^ (hash >>> 16));
                char servedCRC = (char) (chk & 0xffff);
                if (servedCRC != checksum) {
                    // By this point the visitor has already received every entry of the failing
                    // bucket.
                    throw new IOException("Bucket checksum didn't match");
                }
            } else {
                // A skipped bucket's body is jumped over without reading or checking it.
                file.seek(file.getFilePointer() + contentLength);
            }
        }
        return visitor.complete();
    }

    /**
     * Multiplies by 31 and adds each field in a fixed order, folding each long's two 32-bit halves
     * with XOR, so the writer and reader must call it with the same field order.
     */
    public static int combineHash(int seed, int app, int dataflags, boolean dataconn, long txBytes, long txPackets) {
        int hash = seed;
        hash *= 31;
        hash += app;
        hash *= 31;
        hash += dataflags;
        hash *= 31;
        hash += dataconn ? 1 : 0;
        hash *= 31;
        hash += (int) (txBytes ^ (txBytes >>> 32));
        hash *= 31;
        hash += (int) (txPackets ^ (txPackets >>> 32));
        return hash;
    }

    /**
     * @return 2-bit width code for [8, 16, 32, 64]-bit integer size; negative values take 64 bits
     */
    public final byte encodeWidth(long v) {
        if (v < 0) {
            return 3;
        } else if (v <= 255L) {
            return 0;
        } else if (v <= 65535L) {
            return 1;
        } else if (v <= 4294967295L) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * @param width 2-bits wide [8, 16, 32, 64]-bit integer size
     */
    public final long readValue(byte width) throws IOException {
        // Widths 0 to 2 read unsigned values, so a byte 0xff yields 255; width 3 reads a signed
        // long, and any other width reads nothing and returns 0.
        switch (width) {
            case 0:
                return file.readByte() & 0xffL;
            case 1:
                return file.readChar();
            case 2:
                return file.readInt() & 0xffffffffL;
            case 3:
                return file.readLong();
        }
        return 0;
    }

    /**
     * @param width 2-bits wide [8, 16, 32, 64]-bit integer size
     */
    public final void writeValue(byte width, long v) throws IOException {
        // The casts keep only the low bytes, so v must fit the width that encodeWidth chose for
        // it.
        switch (width) {
            case 0:
                file.writeByte((int) v);
                break;
            case 1:
                file.writeChar((int) v);
                break;
            case 2:
                file.writeInt((int) v);
                break;
            case 3:
                file.writeLong(v);
                break;
        }
    }

    @Override
    public void close() throws IOException {
        file.close();
    }

    /**
     * Tracks the running hash and body size of one open bucket whose header starts at start.
     */
    public final class BucketWriter implements NetworkStatsFile.Bucket {

        /**
         * Accumulates combineHash over every appended entry, starting from 0 as the reader does.
         */
        public int hash;
        /**
         * Body bytes written so far; finish stores it as an unsigned 16-bit length.
         */
        public short dataLength;
        public final long start;
        /**
         * Distance from the flags byte to the first body byte, including the 4-byte checksum and
         * length field.
         */
        public final int headerLength;

        public BucketWriter(long start, int headerLength) {
            this.hash = 0;
            this.dataLength = 0;
            this.start = start;
            this.headerLength = headerLength;
        }

        public final void append(int app, int dataflags, boolean dataconn, long txBytes, long txPackets) throws IOException {
            byte dcNibble = (byte) (dataconn ? 0x80 : 0x00);
            byte appNibble = encodeWidth(app);
            byte txNibble = encodeWidth(txBytes);
            byte txCNibble = encodeWidth(txPackets);

            long recordStart = file.getFilePointer();
            // The fields don't overlap, so XOR acts as OR; for example, dataconn true with widths
            // 0, 1 and 0 gives 0x84.
            file.writeByte(
                    dcNibble ^
                            (appNibble << 4) ^
                            (txNibble << 2) ^
                            txCNibble
            );

            writeValue(appNibble, app);
            file.writeInt(dataflags);

            writeValue(txNibble, txBytes);
            writeValue(txCNibble, txPackets);

            hash = combineHash(hash, app, dataflags, dataconn, txBytes, txPackets);
            // The record size is measured from the pointer before and after the writes, so it
            // covers the header byte and all variable-width values.
            dataLength += (short) (file.getFilePointer() - recordStart);
        }

        public final void finish() throws IOException {
            // An empty bucket is removed entirely rather than kept with a zero length.
            if (dataLength == 0) {
                rollback();
            } else {
                // Goes back to the 4-byte placeholder; for a bucket at 12 with an 8-byte header,
                // that is offset 16.
                file.seek(start + headerLength - 4);
                file.writeChar((char) (hash ^ (hash >>> 16)));
                file.writeChar(dataLength);
                // Cuts anything past the end of the body; masking treats the stored length as
                // unsigned.
                file.setLength(start + headerLength + (dataLength & 0xffff));
            }
        }

        public final void rollback() throws IOException {
            // Flushes before truncating so that buffered bytes are not written back beyond start
            // afterwards.
            file.flush();
            file.setLength(start);
        }
    }
}
