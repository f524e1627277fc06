/*
 * Opens or creates a stats file and hands it to the binary format, then defines the API that
 * callers use: setStartTime, openBucket for writing, and readBuckets for reading. open creates a
 * fresh file when the path is missing or empty, and otherwise requires the leading 32-bit magic
 * number. readBuckets calls acceptBucket for each bucket, visitEntry for each entry of the
 * accepted ones, and complete at the end, returning its result.
 */
package com.garvimex.base.data.appnetworkstats.binary;

import com.garnenex.common.util.IOUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public abstract class NetworkStatsFile implements Closeable {

    public static NetworkStatsFile open(File file) throws IOException {
        // A zero-length file is treated as new and given a fresh header.
        if (!file.exists() || file.length() == 0) {
            // Create file
            return create(file);
        }

        CachedRandomAccessFile raf = new CachedRandomAccessFile(file);
        try {
            if (raf.readInt() != 434591655) {
                throw new IOException("Magic number didn't match");
            }
        } catch (IOException e) {
            // The file handle is closed on a bad magic number or read error before the exception
            // propagates.
            IOUtil.closeQuietly(raf);
            throw e;
        }
        return new BinaryNetworkStatsFile(raf);
    }

    public static NetworkStatsFile create(File file) throws IOException {
        CachedRandomAccessFile raf = new CachedRandomAccessFile(file);
        // The new header is 12 bytes: the magic number, then the creation time in milliseconds.
        raf.setLength(12);
        raf.writeInt(434591655);
        raf.writeLong(System.currentTimeMillis());
        return new BinaryNetworkStatsFile(raf);
    }

    public interface Checkpoint {}

    public interface Bucket {}

    public abstract void setStartTime(long timestamp) throws IOException;

    public abstract Bucket openBucket(long from, long to) throws IOException;

    public abstract <R> R readBuckets(BucketVisitor<R> visitor) throws IOException;

    public interface BucketVisitor<R> {
        boolean acceptBucket(long from, long to) throws IOException;

        void visitEntry(int rxB, int rxC, boolean dc, long txB, long txC) throws IOException;

        R complete() throws IOException;
    }
}
