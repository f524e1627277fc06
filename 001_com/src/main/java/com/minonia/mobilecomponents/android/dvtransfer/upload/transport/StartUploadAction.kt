package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.constants.DvtConstant
import kotlinx.coroutines.sync.withLock

internal class StartUploadAction(private val uploadManager: UploadManagerImpl) {
    suspend fun run(){
        // The whole selection loop runs under putItemsMutex, so only one pass picks and dispatches
        // items at a time.
        uploadManager.putItemsMutex.withLock {
            uploadManager.log.debug(UploadManagerImpl.LOG_TAG, "startUpload() get lock")

            var folderItem: FolderItem?
            while (true){
                // An item held back as current takes priority over polling a new one from the
                // queue.
                folderItem =
                    uploadManager.getCurrentItem() ?: uploadManager.getUploadManagerQueue().poll()
                var upload = false
                folderItem?.let { folderItem ->
                    uploadManager.log.debug(UploadManagerImpl.LOG_TAG, "startUpload(), asyncUploadMaxFileSize = "+ uploadManager.getAsyncUploadMaxFileSize()+ ", item size = " + getFileSize(folderItem) + ", item name = " + folderItem.name)
                    val resumableUploadEnabled = uploadManager.featureManager.isFeatureEnabled(
                        DvtConstant.RESUMABLE_UPLOAD_ENABLED
                    )
                    // With resumable upload enabled, no file counts as chunked, whatever its size.
                    val chunkedFile = !resumableUploadEnabled && getUploadFileSize(
                        folderItem,
                        uploadManager.log,
                        uploadManager.fileSizeSource,
                        uploadManager.fileSizeHelper
                    ) > uploadManager.getAsyncUploadMaxFileSize()
                    val itemsSize: Int? = uploadManager.uploadingItems?.size
                    when {
                        chunkedFile -> {
                            // A chunked file starts only when nothing is uploading; otherwise it
                            // stays as the current item until uploads drain.
                            if (itemsSize == 0) {
                                uploadManager.setCurrentItem(null)
                                uploadManager.prepareUpload(folderItem)
                            } else {
                                uploadManager.setCurrentItem(folderItem)
                                uploadManager.log.debug(
                                    UploadManagerImpl.LOG_TAG,
                                    "startUpload(), chunked file waiting end of uploading files, uploading = %d",
                                    itemsSize
                                )
                            }
                        }
                        // The item stays as current until a parallel upload slot frees up.
                        itemsSize!! >= UploadManagerImpl.getMaxParallelUploads(uploadManager) -> {
                            uploadManager.log.debug(
                                UploadManagerImpl.LOG_TAG,
                                "startUpload(): keep the folderItem for the next iteration"
                            )
                            uploadManager.setCurrentItem(folderItem)
                            uploadManager.log.debug(
                                UploadManagerImpl.LOG_TAG,
                                "startUpload(), max number of parallel uploads reached = " + itemsSize
                            )
                        }
                        // While a chunked file uploads, nothing else is started alongside it.
                        uploadManager.isChunkedFileUploading() -> {
                            uploadManager.log.debug(
                                UploadManagerImpl.LOG_TAG,
                                "startUpload(): keep the folderItem for the next iteration"
                            )
                            uploadManager.setCurrentItem(folderItem)
                            uploadManager.log.debug(
                                UploadManagerImpl.LOG_TAG,
                                "startUpload(), chunked file uploading, waiting end of the upload"
                            )
                        }
                        else -> {
                            // Current is cleared before prepareUpload so the next iteration polls
                            // the queue instead of reusing this item.
                            uploadManager.setCurrentItem(null)
                            uploadManager.prepareUpload(folderItem)
                            upload = true
                        }
                    }
                } ?: run {
                    // no more elements in queue
                    uploadManager.log.debug(UploadManagerImpl.LOG_TAG, "< startUpload(): queue's emptied")
                    // With the queue empty, finish if running; otherwise flag waiting for the
                    // scanner unless the queue is finished.
                    if (uploadManager.isRunning()) {
                        uploadManager.onUploadFinished(false)
                    } else if (!uploadManager.getUploadManagerQueue().isFinished()) {
                        uploadManager.log.debug(UploadManagerImpl.LOG_TAG, "startUpload(): waiting items")
                        uploadManager.waitingForScanner?.set(true)
                    }
                }
                // The loop goes on only after an item was dispatched with runState still 0; a held
                // item or an empty queue ends this pass.
                if (uploadManager.runState != 0 || !upload) {
                    break
                }
            }
            uploadManager.log.debug(UploadManagerImpl.LOG_TAG,
                "< startUpload(), free lock, queue size=" + uploadManager.getUploadManagerQueue().items.size + ", uploading queue size = "+ uploadManager.uploadingItems?.size + ", waitScanner = "+ uploadManager.waitingForScanner?.get())

        }
    }


}
