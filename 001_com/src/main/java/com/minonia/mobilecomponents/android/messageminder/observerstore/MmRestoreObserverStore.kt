/*
 * Fans out restore lifecycle callbacks to a list of weakly held observers, and is itself a
 * RestoreObserving, so one registration point can serve many listeners. Each of the four callbacks
 * launches a coroutine on the main dispatcher. That coroutine holds the list's monitor and calls
 * the same method, with the same arguments, on every observer still reachable. Because delivery is
 * asynchronous, each callback returns before any observer runs.
 */
package com.minonia.mobilecomponents.android.messageminder.observerstore

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class MmRestoreObserverStore @Inject constructor(
    coroutineContextProvider: CoroutineContextProvider
) : RestoreObserving {

    /**
     * Weak references let observers be garbage-collected without unregistering; cleared entries
     * stay in the list and are skipped by the null-safe call. Code that changes the list must lock
     * the same object, since forwarding iterates it under that lock.
     */
    val observers = ArrayList<WeakReference<RestoreObserving>>()
    // Each notification is forwarded to the registered observers from a coroutine on this scope
    private val scope = CoroutineScope(coroutineContextProvider.mainDispatcher)

    override fun onRestoreStarted(restoreServiceable: RestoreServiceable) {
        // The launch returns at once, so the observers are called later on the main dispatcher,
        // not on the caller's thread.
        scope.launch {
            synchronized(observers) {
                observers.forEach { ref ->
                    ref.get()?.onRestoreStarted(restoreServiceable)
                }
            }
        }
    }

    override fun onRestoreProgress(restoreServiceable: RestoreServiceable, value: Float) {
        scope.launch {
            synchronized(observers) {
                observers.forEach { ref ->
                    ref.get()?.onRestoreProgress(restoreServiceable, value)
                }
            }
        }
    }

    override fun onRestoreCompleted(restoreServiceable: RestoreServiceable) {
        scope.launch {
            synchronized(observers) {
                observers.forEach { ref ->
                    ref.get()?.onRestoreCompleted(restoreServiceable)
                }
            }
        }
    }

    override fun onRestoreError(restoreServiceable: RestoreServiceable, reason: Int) {
        scope.launch {
            synchronized(observers) {
                observers.forEach { ref ->
                    ref.get()?.onRestoreError(restoreServiceable, reason)
                }
            }
        }
    }
}
