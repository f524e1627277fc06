package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

/**
 * Puts the given items back on the upload queue as paused items, then logs the
 * queue's backup items.
 */
internal class DoPauseAction(private val uploadManager: UploadManagerImpl, private val items: List<FolderItem>) {
    suspend fun run(){
        uploadManager.uploadManagerQueue.add(items, isPausedItem = true)
        uploadManager.log.debug(UploadManagerImpl.LOG_TAG, "doPause, backupItems = "+ (uploadManager.uploadManagerQueue.pendingItems))
    }
}
