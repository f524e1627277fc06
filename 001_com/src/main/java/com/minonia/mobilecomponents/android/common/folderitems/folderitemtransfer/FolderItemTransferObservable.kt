package com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

/**
 * Observes the progress of folder item transfers.
 */
interface FolderItemTransferObservable {
    /**
     * Fired when a folder transfer has begun.
     *
     * @param folderItem the folder item being transferred.
     */
    fun onTransferStarted(folderItem: FolderItem)

    /**
     * Fired when a folder transfer progress has been made.
     *
     * @param folderItem the folder item being transferred.
     * @param progress the progress that has been completed.
     */
    fun onTransferProgress(folderItem: FolderItem, progress: Float)

    /**
     * Fired when a folder transfer has completed.
     *
     * @param folderItem the folder item being transferred.
     */
    fun onTransferCompleted(folderItem: FolderItem)

    /**
     * Fired when a folder transfer has failed.
     *
     * @param folderItem the folder item that failed.
     * @param exception the exception that was thrown during the transfer.
     */
    fun onTransferFailed(folderItem: FolderItem, exception: Exception)
}
