/*
 * Fans backup lifecycle events out to observers that are held only through weak references. It is
 * a BackUpObserving itself, so one instance can stand in wherever a single observer is expected.
 * Each event launches a coroutine on the main dispatcher. That coroutine copies the list under its
 * lock and then calls every observer that is still reachable, so callbacks run on the main thread
 * outside the lock. Unregistering is queued through the same scope.
 */
package com.minonia.mobilecomponents.android.dvtransfer.observerstore

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DVTBackUpObserverStore @Inject constructor(
    coroutineContextProvider: CoroutineContextProvider) : BackUpObserving {

    private val scope: CoroutineScope = CoroutineScope(coroutineContextProvider.mainDispatcher)

    /**
     * Every method here locks on this list object itself, so outside code that adds to or reads
     * the list should lock on it too.
     */
    val observers: MutableList<WeakReference<BackUpObserving>> = mutableListOf()

    override fun onStarted(backUpService: BackUpService) {
        synchronized(observers) {
            scope.launch {
                // Iterating the copy from toList lets an observer unregister during delivery
                // without disturbing this loop. Collected observers return null from get() and are
                // skipped but stay in the list.
                synchronized(observers) { observers.toList() }.forEach {
                    it.get()?.onStarted(backUpService)
                }
            }
        }
    }

    /**
     * The progress value is passed through unchanged to each observer.
     */
    override fun onProgress(backUpService: BackUpService, progress: Float) {
        synchronized(observers) {
            scope.launch {
                synchronized(observers) { observers.toList() }.forEach {
                    it.get()?.onProgress(backUpService, progress)
                }
            }
        }
    }

    override fun onError(backUpService: BackUpService, errorCode: Int) {
        synchronized(observers) {
            scope.launch {
                synchronized(observers) { observers.toList() }.forEach {
                    it.get()?.onError(backUpService, errorCode)
                }
            }
        }
    }

    override fun onCompleted(backUpService: BackUpService) {
        synchronized(observers) {
            scope.launch {
                synchronized(observers) { observers.toList() }.forEach {
                    it.get()?.onCompleted(backUpService)
                }
            }
        }
    }

    override fun onCancelled(backUpService: BackUpService) {
        synchronized(observers) {
            scope.launch {
                synchronized(observers) { observers.toList() }.forEach {
                    it.get()?.onCancelled(backUpService)
                }
            }
        }
    }

    override fun onContentTransferCompleted(backUpService: BackUpService) {
        synchronized(observers) {
            scope.launch {
                synchronized(observers) { observers.toList() }.forEach {
                    it.get()?.onContentTransferCompleted(backUpService)
                }
            }
        }
    }

    /**
     * Matching uses equals on the referent. Only the first match is removed before the coroutine
     * returns, so a duplicate registration needs another call.
     */
    fun unregister(backUpObserving: BackUpObserving) {
        synchronized(observers) {
            scope.launch {
                synchronized(observers) {
                    with(observers.iterator()) {
                        forEach {
                            if (it.get() == backUpObserving) {
                                // Removing through the iterator avoids the
                                // ConcurrentModificationException that list.remove would raise
                                // during this loop.
                                remove()
                                return@launch
                            }
                        }
                    }
                }
            }
        }
    }
}
