/*
 * Keeps the online storage figures, loading them from preferences on creation and pushing them to
 * registered observers. updateUsage compares each new value with the held one. If any differs, it
 * writes all three back to preferences and calls notifyObservers. Notification launches a
 * coroutine on the main dispatcher, which copies the observer list under its lock and then calls
 * each observer outside that lock. addObserver always triggers a notification to every registered
 * observer, including when the observer passed in is null or already present.
 */
package com.minonia.android.model.usage

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.bridato.syncdrive.android.model.util.LogImpl
import com.bridato.syncdrive.android.model.util.Observable
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.model.observers.UsageObserver
import com.minonia.android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class Usage(
    private val log: Log,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val contextPool: CoroutineContextProvider
) : Observable<UsageObserver>, CoroutineScope {

    /**
     * Used as the lock for every read and change of the list.
     */
    private val observers: ArrayList<UsageObserver> = arrayListOf()

    override fun getObservers(): ArrayList<UsageObserver> = observers

    var usedStorage: Long = 0L
        private set
    var totalAllowedStorage: Long = 0L
        private set
    /**
     * Starts at -1, as does its preference default, while the other two figures start at 0.
     */
    var personalUsage: Long = -1L
        private set

    init {
        // The cast throws ClassCastException if the injected endpoint is any other implementation.
        totalAllowedStorage = (preferencesEndPoint as PreferencesEndPointImpl).getLong(0L, ONLINE_STORAGE_ALL)
        usedStorage = (preferencesEndPoint as PreferencesEndPointImpl).getLong(0L, ONLINE_STORAGE_USED)
        personalUsage = (preferencesEndPoint as PreferencesEndPointImpl).getLong(-1L, ONLINE_STORAGE_USED_PERSONAL_USAGE)
    }

    fun notifyObservers() {
        // The outer lock only covers launching. The coroutine runs later, takes the lock just to
        // copy the list, and calls observers on that copy, so changes to the list during callbacks
        // do not affect the loop.
        synchronized(observers) {
            launch(contextPool.mainDispatcher) {
                synchronized(observers) { observers.toTypedArray() }.forEach { observer ->
                    observer.onUsageChanged(
                        this@Usage,
                        usedStorage,
                        totalAllowedStorage
                    )
                }
            }
        }
    }

    fun updateUsage(usedStorage: Long, totalAllowedStorage: Long, personalUsage: Long) {
        (log as LogImpl).d(TAG, "updateUsage(%d, %d, %d)", usedStorage, totalAllowedStorage, personalUsage)
        // Example: with held values (100, 500, -1), calling updateUsage(100, 500, -1) writes
        // nothing and notifies no one. Calling updateUsage(120, 500, -1) sets the flag, stores all
        // three values and notifies.
        var hasChanged = false
        if (this.usedStorage != usedStorage) {
            this.usedStorage = usedStorage
            hasChanged = true
        }
        if (this.totalAllowedStorage != totalAllowedStorage) {
            this.totalAllowedStorage = totalAllowedStorage
            hasChanged = true
        }
        if (this.personalUsage != personalUsage) {
            this.personalUsage = personalUsage
            hasChanged = true
        }
        if (hasChanged) {
            // All three keys are rewritten together, even those whose values stayed the same.
            with(preferencesEndPoint as PreferencesEndPointImpl) {
                putLong(this@Usage.totalAllowedStorage, ONLINE_STORAGE_ALL)
                putLong(this@Usage.usedStorage, ONLINE_STORAGE_USED)
                putLong(this@Usage.personalUsage, ONLINE_STORAGE_USED_PERSONAL_USAGE)
            }
            notifyObservers()
        }
    }

    fun addObserver(observer: UsageObserver?) {
        if (observer != null) {
            synchronized(observers) {
                if (!observers.contains(observer)) {
                    observers.add(observer)
                }
            }
        }
        // Runs outside the null check, so even a null argument makes existing observers receive
        // the current figures.
        notifyObservers()
    }

    override fun toString(): String {
        return "Usage{used=$usedStorage, totalAllowed=$totalAllowedStorage, " +
                "personalUsage=$personalUsage}"
    }

    /**
     * launch calls without an explicit context run on the default dispatcher. notifyObservers
     * overrides this with the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = contextPool.defaultDispatcher

    companion object {
        private const val ONLINE_STORAGE_ALL = "onlineStorageAll"
        private const val ONLINE_STORAGE_USED = "onlineStorageUsed"
        private const val ONLINE_STORAGE_USED_PERSONAL_USAGE = "onlineStorageUsedPersonalUsage"
        private const val TAG = "Usage"
    }
}
