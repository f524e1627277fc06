/*
 * Logs each backup event, passes it to the base class, and then forwards it to a shared
 * BackUpObserverWrapper tagged as ServiceType.Messages. Each override calls super first, so on
 * completion or error the base class has already removed this observer from the service before the
 * wrapper hears of the event.
 */
package com.minonia.mobilecomponents.android.backup

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CloudSdkMessageBackUpObserving @Inject constructor(
    private val log: Log,
    private val backUpObserverWrapper: BackUpObserverWrapper
) : MessageBackupObserving(log) {
    companion object {
        private const val TAG = "CloudSdkMessageBackUpObserving"
    }

    override fun onProgress(backUpService: BackUpService, progress: Float) {
        log.d(TAG, "onBackUpProgress progress=$progress")
        super.onProgress(backUpService, progress)
        backUpObserverWrapper.onBackUpProgress(ServiceType.Messages, backUpService, progress)
    }

    override fun onCancelled(backUpService: BackUpService) {
        log.d(TAG, "onBackUpCancelled")
        super.onCancelled(backUpService)
        // Cancellation reaches the wrapper only as the state string "CANCELLED", with no service
        // passed, unlike the other four events.
        backUpObserverWrapper.updateBackUpState(ServiceType.Messages, "CANCELLED")
    }

    override fun onError(backUpService: BackUpService, errorCode: Int) {
        log.d(TAG, "onBackUpFailed error=$errorCode")
        super.onError(backUpService, errorCode)
        backUpObserverWrapper.onBackUpFailed(ServiceType.Messages, backUpService, errorCode)
    }

    override fun onStarted(backUpService: BackUpService) {
        log.d(TAG, "onBackUpStarted")
        super.onStarted(backUpService)
        backUpObserverWrapper.onBackUpStarted(ServiceType.Messages, backUpService)
    }

    override fun onCompleted(backUpService: BackUpService) {
        log.d(TAG, "onBackUpCompleted")
        super.onCompleted(backUpService)
        backUpObserverWrapper.onBackUpCompleted(ServiceType.Messages, backUpService)
    }
}
