/*
 * Reports a download's byte counts by returning two public, mutable fields as they are.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;

public class DownloadTransferStatus implements TransferStatus {

    public long mTotalSize;

    /**
     * Public and mutable; nothing here keeps it at or below mTotalSize.
     */
    public long mTransferredSize;


    @Override
    public final long getBytesTransferred() {
        return mTransferredSize;
    }

    @Override
    public final long getTotalBytes() {
        return mTotalSize;
    }
}
