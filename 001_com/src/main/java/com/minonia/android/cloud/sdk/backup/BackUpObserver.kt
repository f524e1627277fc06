package com.minonia.android.cloud.sdk.backup

/**
 * Told by BackUpObserverWrapper of each change of the backup, with the shared [BackUpState].
 * Instances are passed to BackUpObserverWrapper through BackUpManager.
 */
interface BackUpObserver {
    fun onBackUpStarted(backUpState: BackUpState)

    fun onBackUpProgress(backUpState: BackUpState, progressPercentage: Float)

    fun onBackUpCompleted(backUpState: BackUpState)

    fun onBackUpFailed(backUpState: BackUpState, lastActionCompletionCode: Long)
}
