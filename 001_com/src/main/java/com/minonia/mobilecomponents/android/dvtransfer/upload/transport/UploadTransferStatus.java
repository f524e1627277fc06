package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.util.SparseArray;

import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;

import java.util.ArrayList;

/**
 * Mutable progress record for one upload in a batch. Its fields are public and have no
 * synchronization here.
 */
public class UploadTransferStatus implements TransferStatus {
    public final int mBatchId;
    public final int mChunkCount;
    public long mExpectedSize;
    /** The checksum that keys this upload's persisted chunk progress. */
    public final String path;
    public final int mUploadId;
    public int mProgress;
    /**
     * A new status counts as active until something clears this flag.
     */
    public boolean mIsActive = true;
    public boolean mIsCancelled;
    /** Content tokens of the chunks already uploaded, by chunk index. */
    public SparseArray<String> chunkStatuses;
    public DvtException mError;
    public long mLastModified;
    public ArrayList mFiles;
    public long mBytesTransferred;

    public UploadTransferStatus(int uploadId, int batchId, int chunkCount, long expectedSize, String filePath) {
        this.mUploadId = uploadId;
        this.mBatchId = batchId;
        this.mChunkCount = chunkCount;
        this.path = filePath;
        this.mExpectedSize = expectedSize;
        // The SparseArray starts with capacity for 20 chunk entries and grows past that, so
        // chunkCount can be larger.
        this.chunkStatuses = new SparseArray<>(20);
    }

    @Override
    public final long getBytesTransferred() {
        return this.mExpectedSize;
    }

    @Override
    public final long getTotalBytes() {
        return this.mBytesTransferred;
    }

}
