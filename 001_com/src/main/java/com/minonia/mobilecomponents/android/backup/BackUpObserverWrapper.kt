/*
 * Receives backup lifecycle events per service type, writes their state into the primary transfers
 * of the matching entries in dataClasses, and passes them on to the registered BackUpObserving
 * listeners on the main dispatcher. Each event updates transfer state first and then notifies
 * listeners. On completion or failure, the code checks whether every enabled data class has
 * reached a terminal status, and if so it triggers a data refresh. A quota flag, set by a failure
 * with error code 320, mutes progress and completion events of the digital vault service until the
 * next completion clears it.
 */
package com.minonia.mobilecomponents.android.backup

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.cloud.sdk.dataclasses.DataClass
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager
import com.minonia.android.cloud.sdk.dataclasses.Utils
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.model.usage.UsageHelper
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.nab.sync.NabSyncManager
import sync.dataclass.SyncInformationCallback
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Forwards backup events to the shared [BackUpObserving] listeners and tracks the transfer state of the data classes.
 */

@Singleton
class BackUpObserverWrapper @Inject constructor(val log: Log,
                                                         private val syncUtilsProvider: Provider<SyncUtils>,
                                                         private val usageHelper: UsageHelper,
                                                         private val nabSyncManager: NabSyncManager,
                                                         private val dataClassManagerProvider: Provider<DataClassManager>,
                                                         private val contextPool: CoroutineContextProvider) : CoroutineScope {

    /**
     * Coroutines launched from this scope run on the provider's main dispatcher unless another
     * context is given.
     */
    override val coroutineContext: CoroutineContext
        get() = contextPool.mainDispatcher

    /**
     * The snapshot in notifyListener is taken under this list's lock, so it is only consistent
     * with changes made while holding the same lock.
     */
    val observers = mutableListOf<BackUpObserving>()

    /**
     * Keyed by data class id; only entries whose id is in a service type's serviceIds and whose
     * primary transfer is enabled receive state updates.
     */
    val dataClasses: HashMap<Long, DataClass> = hashMapOf()

    /**
     * Set by onBackUpFailedWithState on error code 320 and cleared at the end of
     * onBackUpCompleted; while set, progress and completion events of the digital vault service
     * are not forwarded.
     */
    private var digitalVaultQuotaExceeded = false

    fun onBackUpStarted(serviceType: ServiceType, backUpService: BackUpService) {
        log.a(TAG, "onBackUpStarted, serviceType = $serviceType, backUpService = $backUpService")
        updateBackUpState(serviceType, "IN_PROGRESS")

        notifyListener {
            onStarted(backUpService)
        }
    }

    fun onBackUpProgress(serviceType: ServiceType, backUpService: BackUpService, progress: Float) {
        log.a(TAG, "onBackUpProgress($progress), serviceType = $serviceType, backUpService = $backUpService")
        // Every progress event rewrites the state to IN_PROGRESS, so a state left by an earlier
        // failure is overwritten.
        updateBackUpState(serviceType, "IN_PROGRESS")

        // Events from any other service always pass; only the digital vault's progress is dropped
        // while the quota flag is set.
        if (backUpService !is DigitalVaultBackUpService || !digitalVaultQuotaExceeded) {
            notifyListener {
                onProgress(backUpService, progress)
            }
        }
    }

    fun onBackUpCompleted(serviceType: ServiceType, backUpService: BackUpService) {
        log.a(TAG, "onBackUpCompleted, serviceType = $serviceType, backUpService = $backUpService")
        // COMPLETE is written before the completeness check below, so this service's own data
        // classes already count as finished.
        updateBackUpState(serviceType, "COMPLETE")

        if (serviceType == ServiceType.Contact) {
            // Contact completion passes status code 2, which updateContactBackUpStatus tests
            // against the pending state.
            updateContactBackUpStatus(backUpService, 2)
        }

        if (backUpService !is DigitalVaultBackUpService || !digitalVaultQuotaExceeded) {
            notifyListener {
                onCompleted(backUpService)
            }
        }

        if (isAllDataClassesCompleted()) {
            log.a(TAG, "onBackUpCompleted, refreshData")
            refreshData()
        }
        // Reset after the notification check, so the flag mutes the completion that follows a
        // quota failure and no later one.
        digitalVaultQuotaExceeded = false
    }

    fun onBackUpFailedWithState(serviceType: ServiceType, backUpService: BackUpService, newState: String?, errorCode: Int) {
        log.a(TAG, "onBackUpFailed, serviceType = $serviceType, backUpService = $backUpService, state = $newState, error = $errorCode")
        // Every transfer of the service takes the given state, or UNKNOWN for null, so that
        // onBackUpFailed reads it back as the state to apply.
        backUpService.dataClassTransfers.forEach { observer ->
            observer.status = newState ?: "UNKNOWN"
        }
        if (320 == errorCode) {
            digitalVaultQuotaExceeded = true
        }
        onBackUpFailed(serviceType, backUpService, errorCode)
    }

    fun onBackUpFailed(serviceType: ServiceType, backUpService: BackUpService, errorCode: Int) {
        log.a(TAG, "onBackUpFailed, serviceType = $serviceType, backUpService = $backUpService, error = $errorCode")
        // Stays UNKNOWN when the service has no transfers.
        var newState = "UNKNOWN"
        if (serviceType == ServiceType.Contact) {
            // Runs before the loop below, so when the contact backup is no longer pending its
            // transfers are already FAILED and that becomes the new state.
            updateContactBackUpStatus(backUpService, 3)
        }
        // Only the last transfer's status is kept; for example, statuses COMPLETE then IN_PROGRESS
        // give IN_PROGRESS.
        backUpService.dataClassTransfers.forEach { observer ->
            newState = observer.status
        }
        updateBackUpState(serviceType, newState)

        notifyListener {
            // An IN_PROGRESS state means the transfer continues, so no error is reported;
            // onBackUpFailedWithState with newState IN_PROGRESS thus suppresses onError.
            if (newState != "IN_PROGRESS") {
                log.a(TAG, "has backup observer call onBackUpFailed with $errorCode")
                onError(backUpService, errorCode)
            } else {
                log.a(TAG, "transfer state updated to IN_PROGRESS, do not call onBackUpFailed")
            }
        }

        if (isAllDataClassesCompleted()) {
            log.a(TAG, "onBackUpFailed, refreshData")
            refreshData()
        }
    }

    /**
     * Ids without an entry are skipped by the safe calls; the log shows the old status, then the
     * new one.
     */
    fun updateBackUpState(serviceType: ServiceType, state: String) {
        getDataClassIds(serviceType).forEach { id ->
            log.a(TAG,
                    "updateBackUpState ${Utils.typeName(id)} = ${dataClasses[id]?.primaryTransfer
                            ?.status} / $state")
            dataClasses[id]?.primaryTransfer
                    ?.status = state
        }
    }

    fun getDataClassIds(serviceType: ServiceType): ArrayList<Long> {
        // Returns a fresh list, so callers can change it without touching dataClasses.
        return dataClasses.filter { entry ->
            entry.key in serviceType.serviceIds && entry.value.primaryTransfer.isEnabled()
        }.keys.toCollection(ArrayList())
    }

    private fun isAllDataClassesCompleted(): Boolean {
        // Iterates over a copy of the keys; an empty map, or one with only disabled transfers,
        // yields true, and the first enabled transfer outside COMPLETE, FAILED and CANCELLED
        // yields false.
        dataClasses.keys.toList().forEach { id ->
            dataClasses[id]?.primaryTransfer?.run {
                if (isEnabled() && (status != "COMPLETE" &&
                                status != "FAILED" && status != "CANCELLED")) {
                    log.a(TAG, "isDataClassCompleted, ${Utils.typeName(id)} not completed, $status")
                    return false
                }
            }
        }
        return true
    }

    private fun refreshData() {
        log.a(TAG, "refreshData()")
        // Usage refresh errors are only logged and do not stop the data class update.
        usageHelper.updateUsage { exception: ModelException ->
            log.b(TAG, "ERROR in refreshData()", exception)
        }
        // The manager is fetched from its provider at refresh time rather than held as a field.
        dataClassManagerProvider.get().apply {
            updateDataClasses()
            // The last sync information is requested once at a time: its callback clears the flag
            if (inProgress.compareAndSet(false, true)) {
                this@BackUpObserverWrapper.nabSyncManager.retrieveLastSyncInformation(SyncInformationCallback(this, 0))
            }
            refreshMessageMinder()
        }
    }

    private fun notifyListener(listener: BackUpObserving.() -> Unit) {
        val safeListeners = synchronized(observers) {
            // Copying under the lock lets listeners be added or removed while the launched
            // coroutine iterates.
            observers.toList()
        }
        // Notifies a copy of the listeners on the provider's dispatcher.
        launch(contextPool.mainDispatcher) {
            safeListeners.forEach(listener)
        }
    }

    /**
     * Requests the last sync information once the contact backup is no longer pending
     * and marks the transfers as failed on error.
     */
    fun updateContactBackUpStatus(backUpService: BackUpService, status: Int) {
        log.a(TAG, "Contact backup complete. Contacts back up status = $status")
        // Nothing happens while SyncUtils reports the status as pending; otherwise the last sync
        // information is requested, and status 3 also marks every transfer FAILED.
        if (!syncUtilsProvider.get().isBackupPending(status)) {
            nabSyncManager.retrieveLastSyncInformation(SyncInformationCallback(this, 1))
            if (status == 3) {
                backUpService.dataClassTransfers.forEach {
                    it.status = "FAILED"
                }
            }
        }
    }

    companion object {
        const val TAG = "BackUpObserverWrapper"
    }
}
