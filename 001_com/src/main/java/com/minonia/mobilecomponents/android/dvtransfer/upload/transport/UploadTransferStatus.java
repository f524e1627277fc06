package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.util.SparseArray;

import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.ChunkStatus;

import java.util.ArrayList;

/**
 * Mutable progress record for one upload in a batch. Its fields are public and have no
 * synchronization here.
 */
public class UploadTransferStatus implements TransferStatus {
    /** The smallest chunk, in bytes. */
    public final long batchId;
    /** How many chunks go up at once. */
    public final int chunkCount;
    /** The whole file's size in bytes. */
    public long size;
    /** The checksum that keys this upload's persisted chunk progress. */
    public final String path;
    /** The largest chunk, in bytes. */
    public final long transferId;
    /** The chunk size in bytes that this upload uses. */
    public int progress;
    /**
     * A new status counts as active until something clears this flag.
     */
    public boolean isActive = true;
    public boolean isCancelled;
    /** Content tokens of the chunks already uploaded, by chunk index. */
    public SparseArray<String> chunkStatuses;
    public DvtException error;
    public long lastModified;
    public ArrayList<ChunkStatus> files;
    public long bytesTransferred;
    /** Bytes sent over mobile data, kept with the chunks so a resumed upload counts on from it. */
    public long mobileUploadCounter;

    /**
     * The chunk sizes are given in KB and kept in bytes.
     */
    public UploadTransferStatus(int minChunkSizeKb, int maxChunkSizeKb, int threadCount, long size, String checksum) {
        this.batchId = minChunkSizeKb * 1024L;
        this.transferId = maxChunkSizeKb * 1024L;
        this.chunkCount = threadCount;
        this.path = checksum;
        this.size = size;
        // The SparseArray starts with capacity for 20 chunk entries and grows past that, so
        // chunkCount can be larger.
        this.chunkStatuses = new SparseArray<>(20);
    }

    @Override
    public final long getBytesTransferred() {
        return this.bytesTransferred;
    }

    @Override
    public final long getTotalBytes() {
        return this.size;
    }

}
