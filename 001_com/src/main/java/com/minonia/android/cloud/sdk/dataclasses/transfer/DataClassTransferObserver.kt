package com.minonia.android.cloud.sdk.dataclasses.transfer

/**
 * Called from notifyObservers while the observer list lock is held.
 */
interface DataClassTransferObserver {

    //Update when new values of count and size are available
    fun updated(dataClassTransfer: DataClassTransfer, pendingCount: Int, pendingSize: Long)
}
