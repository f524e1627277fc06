package com.minonia.mobilecomponents.android.common.backup

interface BackUpService {
    fun start()
    fun cancel()
    fun addObserver(observer: BackUpObserving)
    fun removeObserver(observer: BackUpObserving)
    /**
     * Exposed as a read-only List; changes go through addObserver and removeObserver.
     */
    val observers: List<BackUpObserving>
}
