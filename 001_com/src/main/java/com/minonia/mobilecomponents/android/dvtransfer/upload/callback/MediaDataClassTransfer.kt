package com.minonia.mobilecomponents.android.dvtransfer.upload.callback

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.dataclasses.transfer.DataClassTransferObserving
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Component for pushing information about media files being transferred.
 */
@Singleton
class MediaDataClassTransfer @Inject constructor() : DataClassTransfer(
    116L,
    0L) {

    /** Media items still queued and those finished, as the upload manager last set them. */
    var pendingCount: Int = 0
    var completedCount: Int = 0

    /**
     * Holds the observers lock while iterating so the list cannot change mid-loop. Entries whose
     * get() returns null are skipped.
     */
    fun notifyObservers() {
        synchronized(super.observers) {
            super.observers.forEach { ref ->
                (ref.get() as DataClassTransferObserving?)?.updated(this, "UPDATING")
            }
        }
    }
}
