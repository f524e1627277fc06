/*
 * Copies the buckets whose end time is later than an OffsetCheckpoint's offset into another
 * NetworkStatsFile, acting as the visitor for the source file's readBuckets. Each accepted bucket
 * opens a BucketWriter in the target, its entries are appended there, and the writer is finished
 * when the next bucket is offered or in complete. The casts require an OffsetCheckpoint and a file
 * whose openBucket returns BucketWriter.
 */
package com.garvimex.base.data.appnetworkstats.binary;

import java.io.IOException;

public final class BucketAppender implements NetworkStatsFile.BucketVisitor {
    public final NetworkStatsFile.Checkpoint checkpoint;
    public final NetworkStatsFile file;
    public BinaryNetworkStatsFile.BucketWriter currentBucket;

    public BucketAppender(NetworkStatsFile.Checkpoint checkpoint, NetworkStatsFile file) {
        this.checkpoint = checkpoint;
        this.file = file;
        this.currentBucket = null;
    }

    @Override
    public final boolean acceptBucket(long startTime, long endTime) throws IOException {
        // The previous copied bucket is closed before any decision about the next one.
        if (currentBucket != null) {
            currentBucket.finish();
            currentBucket = null;
        }
        // Only buckets ending after the offset are copied; the others are skipped by the reader.
        if (((OffsetCheckpoint) checkpoint).offset < endTime) {
            currentBucket = (BinaryNetworkStatsFile.BucketWriter) file.openBucket(startTime, endTime);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void visitEntry(int rxBytes, int rxPackets, boolean dataconn, long txBytes, long txPackets)
            throws IOException {
        // Only called after acceptBucket returned true, so a writer is open; the values are
        // forwarded in the same order.
        currentBucket.append(rxBytes, rxPackets, dataconn, txBytes, txPackets);
    }

    @Override
    public final Object complete() throws IOException {
        if (currentBucket != null) {
            currentBucket.finish();
        }
        return null;
    }
}
