package com.minonia.mobilecomponents.android.common.backup

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer

interface BackUpService {
    fun start()
    fun cancel()
    fun addObserver(observer: BackUpObserving)
    fun removeObserver(observer: BackUpObserving?)
    /**
     * The data class transfers of this service, as a read-only List; changes to the observers go through addObserver and removeObserver.
     */
    val dataClassTransfers: List<DataClassTransfer>
}
