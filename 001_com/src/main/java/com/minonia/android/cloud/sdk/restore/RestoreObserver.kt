/*
 * Callbacks for a restore's start, progress, completion and failure, each receiving the affected
 * RestoreState.
 */
package com.minonia.android.cloud.sdk.restore

interface RestoreObserver {
    fun restoreStarted(restoreState: RestoreState)
    fun restoreProgress(restoreState: RestoreState, progress: Float)
    fun restoreCompleted(restoreState: RestoreState)
    fun restoreFailed(restoreState: RestoreState, error: Long)
}
