package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue.ActionRequest

/**
 * Cancels every item of the upload manager; executeAction runs it as doCancelAll.
 */
class ActionCancelAll : ActionBase(ActionRequest.CANCEL_ALL) {
}
