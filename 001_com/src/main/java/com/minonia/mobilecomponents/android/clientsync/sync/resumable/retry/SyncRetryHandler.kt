/*
 * Injectable holder of a mutable retry counter that starts at zero, along with the injected log.
 */
package com.minonia.mobilecomponents.android.clientsync.sync.resumable.retry

import com.minonia.android.util.Log

import javax.inject.Inject

class SyncRetryHandler
@Inject
constructor(
    val log: Log
) {
    var retryCount = 0

    companion object {
        const val LOG_TAG = "SyncRetryHandler"
    }
}
