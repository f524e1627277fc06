/*
 * Logs each event of a BackUpService backup and detaches itself when a run ends in completion or
 * error, so it must be added to the service again before the next run. Started, cancelled and
 * progress events only log.
 */
package com.minonia.mobilecomponents.android.backup

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class MessageBackupObserving @Inject constructor(private val log: Log) : BackUpObserving {
    companion object {
        private const val TAG = "MessageBackupObserving"
    }

    /**
     * Removes the observer at completion; the backup adds it again before every start.
     */
    override fun onCompleted(backUpService: BackUpService) {
        log.d(TAG, "onBackUpCompleted")
        backUpService.removeObserver(this)
    }

    override fun onCancelled(backUpService: BackUpService) {
        log.d(TAG, "onBackUpStarted")
    }

    override fun onStarted(backUpService: BackUpService) {
        log.d(TAG, "onBackUpStarted")
    }

    override fun onError(backUpService: BackUpService, errorCode: Int) {
        log.e(TAG, "onBackUpFailed error=$errorCode")
        // An error ends the run just as completion does, so the observer is removed here too;
        // errorCode is only logged.
        backUpService.removeObserver(this)
    }

    override fun onProgress(backUpService: BackUpService, progress: Float) {
        log.d(TAG, "onBackUpProgress progress=$progress")
    }
}
