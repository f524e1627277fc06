package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

/**
 * Pause and resume flags travel together in one mutable PAUSE_RESUME action.
 */
class ActionPauseResume(
    var pauseFlag: Int,
    var resumeFlag: Int
) : ActionBase(ActionRequest.PAUSE_RESUME) {
}
