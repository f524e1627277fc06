package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue.ActionRequest

/**
 * Cancels only the backup items of the upload manager; executeAction runs it as doCancelBackup.
 */
class ActionCancelBackup : ActionBase(ActionRequest.CANCEL_BACKUP) {
}
