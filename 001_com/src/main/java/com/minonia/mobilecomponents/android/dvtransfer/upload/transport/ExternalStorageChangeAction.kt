/*
 * Passes each item in the queue's array, with the storage path, to the manager's
 * cancelItemOnRemovedStorage.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

internal class ExternalStorageChangeAction(
    private val uploadManager: UploadManagerImpl,
    private val path: String
    ) {
    suspend fun run() {
        for (item in uploadManager.uploadManagerQueue.toArray()) {
            uploadManager.cancelItemOnRemovedStorage(item, path)
        }
    }

}
