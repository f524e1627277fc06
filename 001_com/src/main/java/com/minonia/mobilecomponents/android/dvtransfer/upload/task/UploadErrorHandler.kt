/*
 * Carries an upload manager, seen as a pausable transport, together with configuration and a
 * logger. Its assisted factory takes only the upload manager.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.task

import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager
import dagger.assisted.AssistedFactory

class UploadErrorHandler(
    uploadManager: UploadManager,
    val dvtConfigurable: DvtConfigurable,
    val log: Log
    ) {

    /**
     * The cast throws ClassCastException at construction if the manager is not a
     * PauseableTransport.
     */
    val transport: PauseableTransport = uploadManager as PauseableTransport

    @AssistedFactory
    interface Factory {
        fun create(uploadManager: UploadManager): UploadErrorHandler
    }

    companion object {
        val TAG: String = UploadErrorHandler::class.java.simpleName
    }
}
