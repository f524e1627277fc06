/*
 * Holds the latest count and size for data classes and pushes each change to registered observers.
 * update stores both values and then starts one coroutine per observer on the main dispatcher.
 * Because of this, update returns before any observer has run.
 */
package com.minonia.android.cloud.sdk.dataclasses

import com.minonia.android.coroutines.CoroutineContextProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DataClassStorage {

    private val contextProvider = CoroutineContextProvider()

    /**
     * Observers get the count and size passed to this call, not a later read of latestCount and
     * latestSize.
     */
    fun update(count:Int, size: Long)
    {
        latestCount = count
        latestSize = size
        // notify observers
        synchronized(observers) {
            for (observer in observers) {
                GlobalScope.launch(contextProvider.mainDispatcher) {
                    observer.updated(count, size)
                }
            }
        }
    }

    var latestCount: Int = 0
        private set
    var latestSize: Long = 0
        private set

    private val observers = ArrayList<DataClassStorageObserving>()

    /**
     * Adding an observer that is already registered does nothing, so each update reaches it only
     * once.
     */
    fun addObserver(observer: DataClassStorageObserving) {
        synchronized(observers) {
            if (!observers.contains(observer)) {
                observers.add(observer)
            }
        }
    }

    fun removeObserver(observer: DataClassStorageObserving) {
        synchronized(observers) {
            observers.remove(observer)
        }
    }
}
