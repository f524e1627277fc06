package com.minonia.mobilecomponents.android.common.dataclasses

import com.minonia.mobilecomponents.android.common.dataclasses.transfer.DataClassTransferObserving
import java.lang.ref.WeakReference

/**
 * Base class for used when transferring a batch of assets to a repository for a data class.
 * See [DataClassTransferObserving] for observing progress.
 */
open class DataClassTransfer(
    open val id: Long,
    open val totalBytes: Long,
) {
    open var transferredBytes: Long = 0L
    /**
     * Starts as "UNKNOWN" until a status string is set.
     */
    var status: String = "UNKNOWN"
    open var progress: Int = 0
    var startTime: Long = 0L
    var lastUpdateTime: Long = 0L
    var errorCode: Int = 0
    /** Items and bytes of this data class that the upload has finished and has still to send. */
    var transferredCount: Int = 0
    var remainingCount: Int = 0
    var transferredSize: Long = 0L
    var remainingSize: Long = 0L
    /** How many items the latest backup of this data class sent. */
    var mostRecentBackupCount: Int = 0

    /**
     * @see removeObserver
     */
    val observers = ArrayList<WeakReference<DataClassTransferObserving>>()


    /**
     * @see DataClassTransferObserving.updated
     */
    fun addObserver(dataClassTransferObserving: DataClassTransferObserving) {
        synchronized(observers) {
            // Deduplicates by equality, so adding the same observer twice keeps a single entry.
            if (!observers.any { it.get() == dataClassTransferObserving }) {
                observers.add(WeakReference(dataClassTransferObserving))
            }
        }
    }

    /**
     * Remove observer if you no longer need to receive observations.
     * @see DataClassTransferObserving.updated
     * @see addObserver
     */
    fun removeObserver(dataClassTransferObserving: DataClassTransferObserving) {
        synchronized(observers) {
            // Removes every entry whose referent equals the observer. Entries that were already
            // collected are left in place.
            observers.removeAll { it.get() == dataClassTransferObserving }
        }
    }

}
