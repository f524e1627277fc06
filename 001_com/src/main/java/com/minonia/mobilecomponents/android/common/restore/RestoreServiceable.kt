package com.minonia.mobilecomponents.android.common.restore

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer

/**
 * An object whose restore can be run and observed.
 */
interface RestoreServiceable {
    /**
     * Starts the restore.
     */
    fun startRestore()

    /**
     * Cancels the current restore operation.
     */
    fun cancel()

    /**
     * Adds an observer to the current restore operation.
     *
     * @param observer the observer.
     */
    fun addObserver(observer: RestoreObserving)

    /**
     * The internal transfer object responsible for handling
     * restoration.
     */
    val dataClassTransfer: DataClassTransfer
}
