/*
 * Callbacks for a DataClassTransfer: one overload reports progress with transferred bytes, the
 * other a status string.
 */
package com.minonia.mobilecomponents.android.common.dataclasses.transfer

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer

/**
 * @see [DataClassTransfer]
 */
interface DataClassTransferObserving {
    fun updated(dataClassTransfer: DataClassTransfer, progress: Int, transferredBytes: Long)
    fun updated(dataClassTransfer: DataClassTransfer, status: String)
}
