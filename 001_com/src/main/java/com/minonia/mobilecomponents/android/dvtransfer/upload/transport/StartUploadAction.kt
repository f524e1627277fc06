/*
 * Dispatches queued items to upload, one pass at a time under putItemsMutex. Each loop turn first
 * retries the held-back currentItem, else polls the queue, then picks a case. A large file with
 * resumable upload off starts only when nothing else is uploading. Any item waits while the
 * parallel limit is reached or a chunked file is uploading. Otherwise the item goes to
 * prepareUpload. A waiting item is kept in currentItem for the next call. An empty queue either
 * reports the finish or sets waitingForScanner.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.constants.DvtConstant
import kotlinx.coroutines.sync.withLock

internal class StartUploadAction(private val uploadManager: UploadManagerImpl) {
    suspend fun run(){
        // withLock keeps concurrent passes from reading and writing currentItem and the queue at
        // once, and releases the lock even if the body throws.
        uploadManager.putItemsMutex.withLock {
            uploadManager.log.debug(UploadManagerImpl.LOG_TAG, "startUpload() get lock")

            var folderItem: FolderItem?
            while (true){
                // A held-back item is tried before a new one is polled, so a wait does not change
                // the upload order.
                folderItem =
                    uploadManager.currentItem ?: uploadManager.uploadManagerQueue.poll()
                var upload = false
                folderItem?.let { folderItem ->
                    uploadManager.log.debug(UploadManagerImpl.LOG_TAG, "startUpload(), asyncUploadMaxFileSize = "+ uploadManager.getAsyncUploadMaxFileSize()+ ", item size = " + folderItem.getFileSize() + ", item name = " + folderItem.name)
                    val resumableUploadEnabled = uploadManager.featureManager.isFeatureEnabled(
                        DvtConstant.RESUMABLE_UPLOAD_ENABLED
                    )
                    // With resumable upload enabled this is always false; otherwise, for example,
                    // a limit of 100 and a size of 150 make it true.
                    val chunkedFile = !resumableUploadEnabled && folderItem.fileSize(
                        uploadManager.log,
                        uploadManager.dvtConfigurable,
                        uploadManager.mediaStoreHelper
                    ) > uploadManager.getAsyncUploadMaxFileSize()
                    // This is null when uploadingItems is null, so itemsSize == 0 is false and a
                    // chunked file is held.
                    val itemsSize: Int? = uploadManager.uploadingItems?.size
                    when {
                        chunkedFile -> {
                            if (itemsSize == 0) {
                                uploadManager.currentItem = null
                                // upload stays false here, so the loop ends after a chunked file
                                // is dispatched.
                                uploadManager.prepareUpload(folderItem)
                            } else {
                                uploadManager.currentItem = folderItem
                                uploadManager.log.debug(
                                    UploadManagerImpl.LOG_TAG,
                                    "startUpload(), chunked file waiting end of uploading files, uploading = %d",
                                    itemsSize
                                )
                            }
                        }
                        // For example, with a limit of 3 and 3 items uploading, the item is held;
                        // the chunked-file branch is checked before this one.
                        itemsSize!! >= uploadManager.maxParallelFileUploadsCount() -> {
                            uploadManager.log.debug(
                                UploadManagerImpl.LOG_TAG,
                                "startUpload(): keep the folderItem for the next iteration"
                            )
                            uploadManager.currentItem = folderItem
                            uploadManager.log.debug(
                                UploadManagerImpl.LOG_TAG,
                                "startUpload(), max number of parallel uploads reached = " + itemsSize
                            )
                        }
                        // Even small files wait while a chunked file uploads.
                        uploadManager.isChunkedFileUploading() -> {
                            uploadManager.log.debug(
                                UploadManagerImpl.LOG_TAG,
                                "startUpload(): keep the folderItem for the next iteration"
                            )
                            uploadManager.currentItem = folderItem
                            uploadManager.log.debug(
                                UploadManagerImpl.LOG_TAG,
                                "startUpload(), chunked file uploading, waiting end of the upload"
                            )
                        }
                        else -> {
                            // currentItem is cleared before prepareUpload so the next turn does
                            // not hand out the same item again.
                            uploadManager.currentItem = null
                            uploadManager.prepareUpload(folderItem)
                            upload = true
                        }
                    }
                } ?: run {
                    // no more elements in queue
                    uploadManager.log.debug(UploadManagerImpl.LOG_TAG, "< startUpload(): queue's emptied")
                    // With the queue empty, a running manager reports the finish; otherwise, if
                    // the queue is not finished, the scanner flag marks that more items are
                    // awaited.
                    if (uploadManager.isRunning()) {
                        uploadManager.onUploadFinished(false)
                    } else if (!uploadManager.uploadManagerQueue.isFinished()) {
                        uploadManager.log.debug(UploadManagerImpl.LOG_TAG, "startUpload(): waiting items")
                        uploadManager.waitingForScanner?.set(true)
                    }
                }
                // The loop goes on only after an item was dispatched with pauseReason still 0; a held
                // item or an empty queue ends this pass.
                if (uploadManager.pauseReason != 0 || !upload) {
                    break
                }
            }
            uploadManager.log.debug(UploadManagerImpl.LOG_TAG,
                "< startUpload(), free lock, queue size=" + uploadManager.uploadManagerQueue.pendingItems.size + ", uploading queue size = "+ uploadManager.uploadingItems?.size + ", waitScanner = "+ uploadManager.waitingForScanner?.get())

        }
    }


}
