package com.minonia.mobilecomponents.android.common.restore

/**
 * Interface for an object that can observe the progress of a restore operation.
 */
interface RestoreObserving {
    /**
     * Called whenever a restore operation has begun.
     *
     * @param serviceable the object that is being restored.
     */
    fun onRestoreStarted(serviceable: RestoreServiceable)

    /**
     * Called whenever a restore operation has failed.
     *
     * @param serviceable the object that is being restored.
     */
    fun onRestoreError(
        serviceable: RestoreServiceable,
        code: Int
    )

    /**
     * Called whenever a restore operation has made progress.
     *
     * @param progress the progress of the operation.
     */
    fun onRestoreProgress(
        serviceable: RestoreServiceable,
        progress: Float
    )

    /**
     * Called whenever a restore operation has completed successfully.
     *
     * @param serviceable the object that is being restored.
     */
    fun onRestoreCompleted(serviceable: RestoreServiceable)
}
