/*
 * Cancels all uploads by calling the manager's doCancelAll with true.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

internal class ExecuteCancelAllAction(private val uploadManager: UploadManagerImpl) {
    suspend fun run(){
        uploadManager.doCancelAll(true)
    }
}
