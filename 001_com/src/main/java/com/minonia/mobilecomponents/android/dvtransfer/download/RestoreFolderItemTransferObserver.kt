/*
 * Reacts to transfer events for restored items. On completion it marks the item, asks the
 * thumbnail cache to save a thumbnail from the downloaded file, and releases the download storage
 * lock. On failure it cancels the item or marks it failed, releases the same lock and flags the
 * download holder as failed. Start and progress events are only logged.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage
import com.minonia.mobilecomponents.android.dvtransfer.util.Util
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl
import javax.inject.Inject

/**
 * The class is open but every callback is final, so subclasses can't change how transfer events
 * are handled.
 */
internal open class RestoreFolderItemTransferObserver @Inject constructor(
    private val log: Log,
    private val dataStorage: DataStorage,
    private val downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
    private val typeRecognizationUtils: TypeRecognizationUtils,
    private val thumbnailCacheManager: ThumbnailCacheManager
) : FolderItemTransferObservable {

    final override fun onTransferCompleted(folderItem: FolderItem) {
        log.d(TAG, "transferCompleted(%s)", folderItem.name)
        // An item that isn't a DescriptionItem returns here, before the storage lock is released
        // below.
        val descriptionItem = folderItem as? DescriptionItem ?: return
        // The position write happens while holding the item's monitor, so it doesn't interleave
        // with other code that synchronizes on the same item.
        synchronized(descriptionItem) {
            descriptionItem.position = 3
        }
        val downloadedFilePath = Util.getAttributeValue(folderItem, "downloadedPath") as? String
        val itemUid = descriptionItem.getThumbnailKey()
        // Without a thumbnail key or a non-empty downloaded path, no thumbnail request is sent,
        // but the lock is still released.
        if (itemUid == null || downloadedFilePath == null || downloadedFilePath.isEmpty()) {
            log.d(TAG, "transferCompleted(), itemUid is null")
        } else {
            log.d(TAG, "transferCompleted() for %s", downloadedFilePath)
            val fileExtension = Path.retrieveExtension(downloadedFilePath)
            val mimeType = typeRecognizationUtils.recognizeValueType(fileExtension)
            // The request carries the downloaded file path and leaves the listener and the file dao
            // null.
            val loadRequest = ThumbnailCacheManagerImpl.ValueLoadRequest(
                itemUid,
                mimeType,
                ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE,
                downloadedFilePath,
                null,
                null
            )
            thumbnailCacheManager.submitRequest(loadRequest)
        }
        log.d(TAG, "cleanUp[0x%h]", this)
        // Release the download storage lock
        dataStorage.log.d("util.DataStorage", "unlockDownloadStorage(): storageLocked = %s", dataStorage.storageLocked)
        // On this completion path the lock is cleared directly after logging its old value;
        // onTransferFailed releases it the same way.
        dataStorage.storageLocked = false
    }

    final override fun onTransferProgress(folderItem: FolderItem, progress: Float) {
        log.d(TAG, "transferProgress(%s, %.2f)", "IN_PROGRESS", progress)
    }

    final override fun onTransferStarted(folderItem: FolderItem) {
        log.d(TAG, "transferStarted(%s)", folderItem.name)
    }

    final override fun onTransferFailed(folderItem: FolderItem, exception: Exception) {
        log.e(TAG, "transferFailed(%s)", exception, folderItem.name)
        val descriptionItem = folderItem as? DescriptionItem ?: return
        // error is set only for the no-space code. For example, a DvtException with code
        // err_no_space_on_device cancels the item, while an IOException leaves errorException null
        // and the item is only marked failed.
        var error = false
        val errorException: DvtException? =
            exception as? DvtException
        // Only a DvtException with one of these two codes cancels the item and sets isCancelled; any
        // other exception only marks this item failed.
        if (errorException != null && ("err_no_space_on_device" == errorException?.code)) {
            error = true
        }
        // Inside with, isCancelled, cancelItem2 and setIsFailed resolve on the download holder,
        // which is why the log below names the observer with this@.
        with(downloadDescriptionItemHolder) {
            if ((errorException != null && ("err_file_could_not_be_downloaded" == errorException?.code)) or error) {
                isCancelled = true
                cancelItem2(descriptionItem)
            } else {
                descriptionItem.markAsFailed()
            }
            log.d(TAG, "cleanUp[0x%h]", this@RestoreFolderItemTransferObserver)
            // Release the download storage lock
            dataStorage.log.d("util.DataStorage", "unlockDownloadStorage(): storageLocked = %s", dataStorage.storageLocked)
            dataStorage.storageLocked = false
            // The holder is flagged failed on every failure of a DescriptionItem, whether it was
            // cancelled or only marked failed.
            setIsFailed(true)
        }
    }

    companion object {
        private val TAG = "RestoreFolderItemTransferObserver"
    }

}
