/*
 * Reacts to changes in back-up status preferences. When a status key reads 2 and no contact
 * back-up is pending, it scans the main data classes and triggers a vault sync. When a status key
 * reads 3, it reports a failure to BackUpObserverWrapper with a code chosen from the user flag, a
 * pending media reset or the sync state. It registers itself as a scanning observer at
 * construction, and each completed scan writes pending count and size into the matching data class
 * transfer. reportFailure picks the service that a failure is reported against from the data class
 * ids the wrapper holds.
 */
package com.minonia.mobilecomponents.android.backup

import android.app.Application
import android.content.SharedPreferences

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager
import com.minonia.android.cloud.sdk.dataclasses.Utils
import com.minonia.android.cloud.sdk.nop.NopCloudSdkBackUpService
import com.minonia.android.cloud.sdk.scan.ScanningManager
import com.minonia.android.cloud.sdk.scan.ScanningObserver
import com.minonia.android.features.backup.CloudBackUpManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory
import com.minonia.nab.sync.ContactService

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class BackUpManager @Inject constructor(
    val application: Application,
    val log: Log,
    val preferencesEndPoint: PreferencesEndPoint,
    val preferenceManager: PreferenceManager,
    val syncUtils: SyncUtils,
    val cloudBackUpManager: CloudBackUpManager,
    nabUtil: NabUtil,
    private val scanningManager: ScanningManager,
    private val vaultSyncManager: VaultSyncManager,
    private val dataClassManager: DataClassManager,
    val backUpObserverWrapper: BackUpObserverWrapper,
    val permissionManager: PermissionManager,
    val digitalVaultBackUpService: DigitalVaultBackUpService,
    val contactService: ContactService,
    val messagesServiceFactoryProvider: Provider<MessagesServiceFactory>,
    val nopCloudSdkBackUpService: NopCloudSdkBackUpService
) : SharedPreferences.OnSharedPreferenceChangeListener, ScanningObserver {

    /**
     * Set to true only by onScanError for code 700. Nothing here sets it back to false.
     */
    var scanFailed: Boolean = false

    /**
     * Registered just before each sync that onSharedPreferenceChanged triggers. It unregisters
     * itself when the sync completes or fails, so each registration lasts for one sync.
     */
    private val vaultListener: VaultSyncManager.OnVaultSyncListener = object : VaultSyncManager.OnVaultSyncListener {
        override fun onSyncStarted() {}
        override fun onSyncCompleted() {
            vaultSyncManager.unregisterListener(vaultListener)
        }
        override fun onSyncFailed() {
            vaultSyncManager.unregisterListener(vaultListener)
        }
    }

    /**
     * Runs during construction, so this instance receives callbacks from the first scan onward.
     */
    init {
        scanningManager.register(this)
    }

    override fun onSharedPreferenceChanged(
        preferences: SharedPreferences?,
        key: String?
    ) {
        log.d(TAG, "onSharedPreferenceChanged key = $key")
        // Keys are matched by substring, so any key containing "backup_status", such as
        // "contacts_backup_status", passes.
        if (key != null && (key.contains("backup_status") || key.contains("mm_backup_status") || key.contains("contacts_backup_status"))) {
            // A null preferences object gives a null status, and a missing key gives -1. Neither
            // matches 2 or 3, so nothing happens.
            val status = preferences?.getInt(key, -1)
            val isDataClassesBackUpInProgress: Boolean
            // If contact data classes are supported, the pending check uses the stored
            // "contacts_backup_status", which defaults to -1. Otherwise isBackupPending is asked
            // about -1.
            if (syncUtils.isContactDCSupported()) {
                val isContactsBackUpInProgress = syncUtils.isBackupPending(syncUtils.preferenceManager.getPreferences().getInt("contacts_backup_status", -1))
                isDataClassesBackUpInProgress = isContactsBackUpInProgress
            } else {
                isDataClassesBackUpInProgress = syncUtils.isBackupPending(-1)
            }
            log.d(TAG, "onBackUpStatus status $status and isDataClassesBackUpInProgress $isDataClassesBackUpInProgress")

            when {
                // The listener is registered before triggerSync so the sync's callbacks reach it.
                // The scan gets a new list of the main data classes, which is empty if they are
                // null.
                status == 2 && !isDataClassesBackUpInProgress -> {
                    vaultSyncManager.registerListener(vaultListener)
                    scanningManager.scan(ArrayList(dataClassManager.getMainDataClasses().orEmpty()))
                    vaultSyncManager.triggerSync(RequestSyncType.DATA_CHANGED)
                }
                status == 3 -> {
                    val isUserTriggered = preferenceManager.getPreferences().getBoolean("back_user", false)
                    val service = digitalVaultBackUpService

                    // A user-triggered stop is reported as CANCELLED with 320, then "back_user" is
                    // cleared in the same preferences it was read from.
                    if (isUserTriggered) {
                        backUpObserverWrapper.onBackUpFailedWithState(ServiceType.All, service, "CANCELLED", 320)
                        preferenceManager.getPreferences().edit().apply {
                            putBoolean("back_user", false)
                            apply()
                        }
                    } else {
                        // A pending media reset takes precedence over the sync state and is
                        // reported as 304.
                        if (syncUtils.mediaBackupResetPending) {
                            backUpObserverWrapper.onBackUpFailedWithState(ServiceType.All, service, "FAILED", 304)
                        } else {
                            val backupStatus = syncUtils.state
                            // A state of 0 sends no report. Any other value is passed through as
                            // the status code: for example, a state of 306 is reported as FAILED
                            // with 306.
                            if (backupStatus != 0) {
                                backUpObserverWrapper.onBackUpFailedWithState(ServiceType.All, service, "FAILED", backupStatus)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onScanStarted(manager: ScanningManager, dataClassType: Long) {
        log.d(TAG, "scanStarted")
    }

    override fun onScanError(manager: ScanningManager, type: Long, errorCode: Long) {
        log.e(TAG, "scanFailed : $errorCode")
        // Only code 700 sets the flag. Other error codes are only logged.
        if (errorCode == 700L) {
            scanFailed = true
        }
    }

    override fun onScanCompleted(scanner: ScanningManager, type: Long) {
        log.d(TAG, "scanCompleted")
        // Refresh the pending count and size of the scanned data class
        val wrapperLog = backUpObserverWrapper.log
        wrapperLog.d(BackUpObserverWrapper.TAG, "updatePendingValues(), dataClassType: %s", Utils.typeName(type))
        // If the wrapper has no data class for this type, or the data class has no primary
        // transfer, nothing is written or notified. Here progress holds the pending count and
        // transferredBytes holds the pending size.
        val transfer = backUpObserverWrapper.dataClasses[type]?.primaryTransfer
        if (transfer != null) {
            transfer.progress = scanner.getCountFor(type)
            transfer.transferredBytes = scanner.getSizeFor(type)
            wrapperLog.d(
                BackUpObserverWrapper.TAG,
                "updatePendingValues(%s), pendingCount %d, pendingSize: %d",
                Utils.typeName(type),
                transfer.progress,
                transfer.transferredBytes
            )
            // Called only after both pending values have been written.
            transfer.notifyPendingValuesUpdated()
        }
    }

    /**
     * The first matching id wins, checked in the order 116, 2, 9. If none match, nothing is
     * reported. The report always uses ServiceType.All, whatever serviceType is passed.
     */
    fun reportFailure(serviceType: ServiceType.All, target: String, statusCode: Int) {
        // getDataClassIds is queried again in each branch. For example, ids {2, 9} report against
        // the contact service. Ids {2, 116} report against the digital vault service.
        when {
            backUpObserverWrapper.getDataClassIds(serviceType).contains(116L) -> {
                backUpObserverWrapper.onBackUpFailedWithState(ServiceType.All, digitalVaultBackUpService, target, statusCode)
            }
            backUpObserverWrapper.getDataClassIds(serviceType).contains(2L) -> {
                backUpObserverWrapper.onBackUpFailedWithState(ServiceType.All, contactService, target, statusCode)
            }
            backUpObserverWrapper.getDataClassIds(serviceType).contains(9L) -> {
                // Each report gets a new message service from the provider, created with both
                // arguments null.
                backUpObserverWrapper.onBackUpFailedWithState(ServiceType.All, messagesServiceFactoryProvider.get().create(null, null), target, statusCode)
            }
        }
    }

    companion object {
        const val TAG = "BackUpManager"
    }
}
