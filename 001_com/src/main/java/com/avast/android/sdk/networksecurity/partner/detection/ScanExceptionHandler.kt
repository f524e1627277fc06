package com.avast.android.sdk.networksecurity.partner.detection

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Handler of the scan coroutine: an exception thrown while the scan runs clears and announces the
 * running flag, then ends the scan through ScanFailureHandler.
 */
internal class ScanExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val sdk: NetworkSecurityManager,
    private val notifier: ScanResultsNotifier
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        synchronized(sdk) {
            sdk.initialized = false
            sdk.notifyScanStateChanged()
        }
        ScanFailureHandler(notifier, exception)
    }
}
