/*
 * Fans back-up lifecycle events out to weakly held observers while acting as a BackUpObserving
 * itself. Each forwarded callback launches a coroutine on the main dispatcher that walks the list
 * and calls the same method on every observer still reachable. Delivery therefore happens later on
 * the main thread, not in the caller's thread. Weak references let observers be garbage collected
 * without unregistering, and unregister prunes those cleared entries.
 */
package com.minonia.mobilecomponents.android.messageminder.observerstore

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class MmBackUpObserverStore @Inject constructor(coroutineContextProvider : CoroutineContextProvider): BackUpObserving {

    val observers = ArrayList<WeakReference<BackUpObserving>>()

    private val scope = CoroutineScope(coroutineContextProvider.mainDispatcher)

    override fun onStarted(backUpService: BackUpService) {
        synchronized(observers) {
            scope.launch {
                for (observerRef in observers) {
                    // A cleared reference yields null here and is skipped, not removed.
                    observerRef.get()?.onStarted(backUpService)
                }
            }
        }
    }

    override fun onCancelled(backUpService: BackUpService) {
        // cancellation is not forwarded to observers
    }

    override fun onCompleted(backUpService: BackUpService) {
        synchronized(observers) {
            scope.launch {
                for (observerRef in observers) {
                    observerRef.get()?.onCompleted(backUpService)
                }
            }
        }
    }

    override fun onError(backUpService: BackUpService, errorNumber: Int) {
        synchronized(observers) {
            scope.launch {
                for (observerRef in observers) {
                    observerRef.get()?.onError(backUpService, errorNumber)
                }
            }
        }
    }

    /**
     * Each progress update launches its own coroutine, so a burst of updates becomes separate
     * queued main-thread tasks, delivered in launch order.
     */
    override fun onProgress(backUpService: BackUpService, progress: Float) {
        synchronized(observers) {
            scope.launch {
                for (observerRef in observers) {
                    observerRef.get()?.onProgress(backUpService, progress)
                }
            }
        }
    }

    fun unregister(observer: BackUpObserving?) {
        synchronized(observers) {
            scope.launch {
                // drops the given observer and any that were already garbage collected
                val iterator = observers.iterator()
                while (iterator.hasNext()) {
                    // Given [A, cleared, B], unregistering A leaves [B]; with a null observer no
                    // live entry matches, so only collected references are dropped.
                    iterator.next().get()?.let { if (it == observer) iterator.remove() } ?: iterator.remove()
                }
            }
        }
    }
}
