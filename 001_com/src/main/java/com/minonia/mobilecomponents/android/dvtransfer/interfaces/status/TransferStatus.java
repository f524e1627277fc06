/*
 * Reports transfer progress as the number of bytes moved so far against the total byte count.
 */
package com.minonia.mobilecomponents.android.dvtransfer.interfaces.status;

public interface TransferStatus {
    long getBytesTransferred();

    long getTotalBytes();
}
