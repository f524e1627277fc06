/*
 * A PAUSE_RESUME queue action carrying mutable pause and resume flag values.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue.ActionRequest

class ActionPauseResume(
    var pauseFlag: Int,
    var resumeFlag: Int
) : ActionBase(ActionRequest.PAUSE_RESUME) {
}
