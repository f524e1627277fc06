package com.minonia.nab.sync

import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

/**
 * store referring to observation related tools (include listeners )
 */
open class ContactsObserverStore @Inject constructor() {
    val observers = CopyOnWriteArrayList<BackUpObserving>()
    /**
     * Must be set before any notification, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backUpService: ContactService
        set

    /**
     * notify listeners of new events
     */
    fun notifyObservers(dataClass: Int, trigger: String) {
        // Iteration works on a snapshot, so observers may unregister during notification.
        for (observer in observers) {
            observer.onError(backUpService, dataClass)
        }
    }
}
