/*
 * Hands a cancel-backup request to the upload manager's doCancelBackup when run.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

internal class ExecuteCancelBackupAction(private val uploadManager: UploadManagerImpl) {
    suspend fun run(){
        uploadManager.doCancelBackup()
    }
}
