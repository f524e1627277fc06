/*
 * Fans restore lifecycle events (start, progress, error, completion) out to a list of softly
 * referenced observers, delivering each event on the main dispatcher. Each callback copies the
 * list while holding its lock, then launches a coroutine that walks the copy. Registrations
 * changed after the call therefore do not affect that delivery, and observers whose soft reference
 * has been cleared are skipped.
 */
package com.minonia.mobilecomponents.android.dvtransfer.observerstore

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable
import java.lang.ref.SoftReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DVTRestoreObserverStore @Inject constructor(
    coroutineContextProvider: CoroutineContextProvider
) : RestoreObserving {

    /**
     * Observers are held through soft references so the store does not keep them reachable;
     * cleared entries are not removed here, only skipped at delivery.
     */
    val observers = ArrayList<SoftReference<RestoreObserving>>()
    private val scope = CoroutineScope(coroutineContextProvider.mainDispatcher)

    override fun onRestoreStarted(restoreServiceable: RestoreServiceable) {
        synchronized(observers) {
            val snapshot = ArrayList(observers)
            // The coroutine captures the snapshot, not the live list, so the lock is held only
            // while copying and not while observers run.
            scope.launch {
                snapshot.forEach {
                    it.get()?.onRestoreStarted(restoreServiceable)
                }
            }
        }
    }

    override fun onRestoreError(restoreServiceable: RestoreServiceable, failureCode: Int) {
        synchronized(observers) {
            val snapshot = ArrayList(observers)
            scope.launch {
                snapshot.forEach {
                    it.get()?.onRestoreError(restoreServiceable, failureCode)
                }
            }
        }
    }

    override fun onRestoreProgress(restoreServiceable: RestoreServiceable, progress: Float) {
        synchronized(observers) {
            val snapshot = ArrayList(observers)
            scope.launch {
                snapshot.forEach {
                    it.get()?.onRestoreProgress(restoreServiceable, progress)
                }
            }
        }
    }

    override fun onRestoreCompleted(restoreServiceable: RestoreServiceable) {
        synchronized(observers) {
            val snapshot = ArrayList(observers)
            scope.launch {
                snapshot.forEach {
                    it.get()?.onRestoreCompleted(restoreServiceable)
                }
            }
        }
    }

}
