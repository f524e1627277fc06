/*
 * Receives restore task callbacks, logs each one and forwards some of them to RestoreManager. The
 * only state kept is the list of remaining restore types from the latest onRestoreTypeStarted
 * call. onSuccess reads that list to decide whether to report messages and calls success, so
 * onSuccess forwards nothing until a type has started. Errors and cancelled finishes end in
 * failRestore, an empty restore triggers updateDataClassCount, and progress percentages go to
 * notifyRestorePaused.
 */
package com.minonia.android.cloud.sdk.restore

import com.minonia.android.cloud.sdk.coroutines.CoroutineContextProvider
import com.minonia.android.features.restore.RestoreTask
import com.minonia.android.features.restore.RestoreTask.RestoreTaskListener
import com.minonia.android.features.restore.RestoreTask.RestoreType
import com.minonia.android.util.Log
import java.util.Date
import javax.inject.Inject

/**
 * [RestoreTaskListener] implementation which logs the callbacks and passes
 * the restore events down to [RestoreManager]
 *
 * @see RestoreManager
 */
class RestoreTaskListenerImpl @Inject constructor(
    private val log: Log,
    private val restoreManager: RestoreManager,
    contextPool: CoroutineContextProvider = CoroutineContextProvider()
)  :  RestoreTaskListener {

    companion object {
        private val TAG = RestoreTaskListenerImpl::class.java.simpleName
    }

    /**
     * Null until the first onRestoreTypeStarted, and while it is null onSuccess forwards nothing.
     */
    private var remainingTypes: List<RestoreType>? = null

    override fun onRestoreTypeStarted(restoreType: RestoreType, remainingTypes: List<RestoreType>) {
        log.d(TAG, "onRestore(%s, %s)", restoreType, remainingTypes)
        // Overwritten on each type start, so onSuccess sees the list from the most recent one.
        this.remainingTypes = remainingTypes

    }

    override open fun onRestoreStarting() {
        log.d(TAG, "onRestoreStarted()")
    }

    override open fun onNothingToRestore() {
        log.d(TAG, "onRestoredNotStarted()")
        restoreManager.updateDataClassCount()
    }

    override open fun onError(ex: Exception?) {
        log.d(TAG, "onError(%s)", ex)
        restoreManager.failRestore()
    }

    override open fun onSuccess() {
        log.d(TAG, "onSuccess(), remainingTypes: ${remainingTypes.toString()}")

        // Example: a remaining list of [] or [MEDIA] calls onMessagesCallsSuccess, while [MEDIA,
        // X] or [X] for any other type X does not.
        remainingTypes?.let { remaining ->
            if (remaining.isEmpty() ||
                (remaining.size == 1 && remaining[0] == RestoreType.MEDIA)) {
                    restoreManager.onMessagesCallsSuccess()
            }
        }
    }

    override open fun onRestoreFinished(cancelled: Boolean) {
        log.d(TAG, "setCancelling(%s)", cancelled)
        // A finish with cancelled false is only logged.
        if (cancelled) {
            restoreManager.failRestore()
        }
    }

    override fun onProgress(percent: Int) {
        log.d(TAG, "onPaused(%s)", percent)
        restoreManager.notifyRestorePaused(percent)
    }

    override open fun onStart() {
        log.d(TAG, "onCanceled()")
        restoreManager.failRestore()
    }

    /**
     * Counts are only logged here and are not passed to RestoreManager, as with the dates in
     * onDateRange.
     */
    override open fun onCounts(restored: Int, messagesRestored: Int, total: Int, messagesTotal: Int) {
        log.d(
            TAG,
            "onMessagesRestored() {r: %d, t: %d}, msgs{r: %d, t: %d}",
            restored,
            total,
            messagesRestored,
            messagesTotal
        )
    }

    override open fun onDateRange(restoredDate: Date, dateRangeStart: Date, rangeEnd: Date?) {
        log.d(TAG, "onMessagesRestoredDate() restored: %s; rangeStart: %s; rangeEnd: %s",
            restoredDate, dateRangeStart, rangeEnd)
    }

}
