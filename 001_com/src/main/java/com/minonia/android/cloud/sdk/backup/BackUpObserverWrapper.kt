/*
 * Records backup lifecycle events (start, progress, completion, failure and contact backup
 * results) into one shared BackUpState and into the transfer of each registered DataClass. It then
 * passes each event to every registered observer on the main coroutine context. Data classes are
 * registered by id. Only those whose transfer is enabled are listed in the state and receive state
 * changes. Changes to the observer list lock on the list, and each notification works from a copy,
 * so observers can add or remove themselves while being called back.
 */
package com.minonia.android.cloud.sdk.backup

import android.annotation.SuppressLint

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.cloud.sdk.coroutines.CoroutineContextProvider
import com.minonia.android.cloud.sdk.dataclasses.DataClass
import com.minonia.android.cloud.sdk.dataclasses.Utils
import com.minonia.android.cloud.sdk.scan.ScanningManager
import com.minonia.android.util.Log
import com.minonia.nab.sync.NabSyncInformationImpl
import com.minonia.nab.sync.NabSyncInformationResult
import com.minonia.nab.sync.NabSyncManager

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class BackUpObserverWrapper @Inject constructor(
    private val log: Log,
    private val syncUtilsProvider: Provider<SyncUtils>,
    private val usageManager: UsageManager,
    private val nabSyncManager: NabSyncManager,
    private val contextPool: CoroutineContextProvider = CoroutineContextProvider()
) {

    /**
     * Public and mutable, but addObserver and removeObserver change it only while holding its own
     * lock.
     */
    val observers = ArrayList<BackUpObserver>()

    /**
     * The same instance is updated in place and passed to observers, so a reference an observer
     * keeps reflects later state changes.
     */
    var backUpState = BackUpState()
        private set
    /**
     * Keyed by dataClassId; registering a second DataClass with the same id replaces the first.
     */
    @SuppressLint("UseSparseArrays")
    private val dataClasses = HashMap<Long, DataClass>()

    // BackUpObserver reference management
    fun addObserver(backUpObserver: BackUpObserver) {
        synchronized(observers) {
            // The duplicate check keeps an observer from being called twice for one event.
            if (!observers.contains(backUpObserver)) {
                observers.add(backUpObserver)
                log.d(TAG, "backUpObserver added, size = ${observers.size}")
            }
        }
    }

    /**
     * HashMap iteration order is unspecified, so the returned ids come in no guaranteed order.
     */
    fun getEnabledDataClassIds(): List<Long> = dataClasses.filter {
        it.value.transfer.isEnabled()
    }.keys.toList()

    fun removeObserver(backUpObserver: BackUpObserver) {
        synchronized(observers) {
            if (observers.contains(backUpObserver)) {
                observers.remove(backUpObserver)
                log.d(TAG, "backUpObserver removed, size = ${observers.size}")
            }
        }
    }

    // Notify observers with backup state updates
    fun onBackUpCompleted() {
        // The usage refresh is launched and not awaited, so observers may be notified before the
        // fetch finishes.
        refreshUsage2()
        updateBackUpState("COMPLETE")
        synchronized(observers) {
            // The lock only covers launching the coroutine; the copy of observers is taken later,
            // when the coroutine runs on the main context.
            GlobalScope.launch(contextPool.mainContext) {
                ArrayList(observers).forEach { it.onBackUpCompleted(backUpState) }
            }
        }
    }

    fun onBackUpStarted() {
        // Repeated start calls are ignored while the state is IN_PROGRESS. Because
        // onBackUpProgress also sets IN_PROGRESS, a start that arrives after any progress event
        // sends no start notification.
        if (backUpState.state != "IN_PROGRESS") {
            updateBackUpState("IN_PROGRESS")
            synchronized(observers) {
                GlobalScope.launch(contextPool.mainContext) {
                    ArrayList(observers).forEach { it.onBackUpStarted(backUpState) }
                }
            }
        }
    }

    fun refreshUsage2() {
        GlobalScope.launch {
            try {
                // Runs in GlobalScope on the default dispatcher; only ModelException is caught and
                // logged.
                usageManager.fetchUsage(false, null)
            } catch (e: ModelException) {
                log.e(TAG, "ERROR in refreshUsage()", e)
            }
        }
    }

    fun onBackUpProgress(progressPercentage: Float) {
        updateBackUpState("IN_PROGRESS")
        synchronized(observers) {
            GlobalScope.launch(contextPool.mainContext) {
                ArrayList(observers).forEach { it.onBackUpProgress(backUpState, progressPercentage) }
            }
        }
    }

    fun onBackUpFailed(state: String, lastActionCompletionCode: Long) {
        updateBackUpState(state)
        synchronized(observers) {
            GlobalScope.launch(contextPool.mainContext) {
                ArrayList(observers).forEach {
                    it.onBackUpFailed(
                        backUpState,
                        lastActionCompletionCode
                    )
                }
            }
        }
    }

    fun updateBackUpState(state: String) {
        backUpState.state = state
        // The list is copied so the state keeps a snapshot of the ids at this moment.
        backUpState.dataClasses = ArrayList<Long>(getEnabledDataClassIds())
        log.d(TAG, "BackUp state updated to $backUpState")

        // Ids come from the map itself, so the lookup below only misses if the map changes in
        // between.
        getEnabledDataClassIds().forEach {
            dataClasses[it]?.transfer?.setTransferState(state)
        }
    }

    // DataClass references management
    fun registerDataClass(dataClass: DataClass?) {
        // A null argument is ignored.
        dataClass?.let { dataClasses[it.dataClassId] = it }
    }

    fun setDataClassBackUpState(state: String, dataClassType: Long) {
        // An unregistered type changes nothing but is still logged.
        val dataClass = dataClasses[dataClassType]
        dataClass?.transfer?.setTransferState(state)
        log.d(
            TAG, "Dataclass ${Utils.typeName(dataClassType)} backUp " +
                "state updated to $state"
        )
    }

    fun onContactBackUpStarted() {
        log.d(TAG, "Contact backup started")
        onBackUpStarted()
    }

    fun onContactBackUpComplete(status: Int) {
        log.d(TAG, "Contact backup complete. Contacts back up status = $status")
        val syncUtils = syncUtilsProvider.get()
        // Statuses that syncUtils reports as in progress are ignored; the callback below stores
        // the contacts count once the last sync information arrives.
        if (!syncUtils.isInProgress(status)) {
            nabSyncManager.retrieveLastSyncInformation(object : NabSyncInformationResult {
                override fun onSyncInformation(nabSyncInformation: NabSyncInformationImpl) {
                    saveNabSyncInformation(nabSyncInformation)
                }
            })
            // Status 3 becomes a FAILED event with code 307; any other finished status counts as a
            // completed backup.
            if (status == 3) {
                // failure code reported for a failed contacts backup
                onBackUpFailed(
                    "FAILED",
                    307L
                )
            } else {
                onBackUpCompleted()
            }
        }
    }

    /**
     * Does nothing if no contacts data class has been registered.
     */
    fun saveNabSyncInformation(nabSyncInformation: NabSyncInformationImpl) {
        // 2L is the contacts data class type
        dataClasses[2L]?.storage?.update(nabSyncInformation.contactsCount, -1L)
    }

    fun updatePendingValues2(scanningManager: ScanningManager, type: Long) {
        log.d(
            TAG,
            "updatePendingValues(), dataClassType: %s",
            Utils.typeName(type)
        )
        val dataClass = dataClasses[type]
        val dataClassTransfer = dataClass?.transfer
        // Unregistered types, or types without a transfer, are skipped silently apart from the
        // first log.
        if (dataClassTransfer != null) {

            // pendingCount
            dataClassTransfer.setPendingCount(scanningManager.getCountFor(type))
            // pendingSize
            dataClassTransfer.setPendingSize(scanningManager.getSizeFor(type))

            log.d(
                TAG,
                "updatePendingValues(%s), pendingCount %d, pendingSize: %d",
                Utils.typeName(type),
                dataClassTransfer.pendingCount,
                dataClassTransfer.pendingSize
            )
            // Notifying after both setters lets the transfer's observers see count and size
            // together.
            dataClassTransfer.notifyObservers()
        }
    }

    companion object {
        private val TAG = BackUpObserverWrapper::class.java.simpleName
    }
}
