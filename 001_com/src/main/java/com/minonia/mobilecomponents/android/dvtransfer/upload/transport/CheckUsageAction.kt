/*
 * Pauses uploads by calling the upload manager's pauseUpload when run.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

class CheckUsageAction(val uploadManager: UploadManagerImpl) {
    fun run(){
        uploadManager.pauseUpload()
    }

}
