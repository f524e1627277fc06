/*
 * Adapts the contact sync manager to the BackUpService interface. start and cancel are passed on
 * to NabVoxSyncManager, and backup observers live in the shared ContactsObserverStore. On
 * construction, if the weak reference still holds the store, the store is linked back to this
 * service and handed to the sync helper. Observer registration works only after that link. Every
 * override casts nabSyncManager to NabVoxSyncManager.
 */
package com.minonia.nab.sync

import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.nab.vox.service.NabVoxSyncManager
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContactService @Inject
constructor(private val nabSyncManager: NabSyncManager, contactsObserverStore: WeakReference<ContactsObserverStore>) : BackUpService {

    override val dataClassTransfers: List<DataClassTransfer>
        get() {
            val dataClassTransferList = ArrayList<DataClassTransfer>()
            // Reports a single transfer entry, and a new list is built on each read.
            dataClassTransferList.add(DataClassTransfer(2L, 0L))
            return dataClassTransferList
        }

    init {

        val store = contactsObserverStore.get()
        // If the reference was cleared, nothing is linked, and addObserver and removeObserver then
        // have no effect.
        if (store != null) {
            store.backUpService = this
            (nabSyncManager as NabVoxSyncManager).syncHelper.observerStore = store
        }
    }

    // Read on each start, so a change applies from the next launchSync call.
    var syncMode = 1

    override fun cancel() {
        (nabSyncManager as NabVoxSyncManager).cancelSync()
    }

    override fun start() {
        (nabSyncManager as NabVoxSyncManager).launchSync(syncMode)
    }

    override fun addObserver(backUpObserving: BackUpObserving) {
        val observerStore = (nabSyncManager as NabVoxSyncManager).syncHelper.observerStore
        if (observerStore != null) {
            val observerStoreObservers = observerStore.observers
            // Keeps an observer from being registered twice, which would give it duplicate
            // callbacks.
            if (!observerStoreObservers.contains(backUpObserving)) {
                observerStoreObservers.add(backUpObserving)
            }
        }
    }

    override fun removeObserver(backUpObserver: BackUpObserving?) {
        val observerStore = (nabSyncManager as NabVoxSyncManager).syncHelper.observerStore
        // Removing an observer that is absent or null leaves the list unchanged.
        observerStore?.observers?.remove(backUpObserver)
    }
}
