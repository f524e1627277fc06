package com.minonia.mobilecomponents.android.common.backup

/**
 * Observer of back up progress
 */
interface BackUpObserving {
    /** [Float] - value between 0.0 and 1.0 represents the progress */
    fun onProgress(service: BackUpService, progress: Float)
    /**
     * Every callback passes the service, so one observer registered on several services can tell
     * them apart.
     */
    fun onStarted(service: BackUpService)
    fun onCompleted(service: BackUpService)
    fun onError(service: BackUpService, errorCode: Int)
    fun onCancelled(service: BackUpService)
    /** Called once the content itself is transferred; observers that don't track it ignore it. */
    fun onContentTransferCompleted(service: BackUpService) {}
}
