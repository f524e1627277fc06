/*
 * Starts and stops backup sync and turns the resulting status changes into BackUpObserverWrapper
 * events. startBackUp checks login, enabled data classes, permissions and whether a backup is
 * already running, then listens for preference changes and starts sync. When backup_status later
 * changes, onBackUpStatusChanged either runs a vault sync, whose end reports completion, or
 * reports a failure. Scan callbacks from ScanningManager set a state for each data class.
 * scanFailed is the only mutable field.
 */
package com.minonia.android.cloud.sdk.backup

import android.app.Application
import android.content.SharedPreferences
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.cloud.sdk.scan.ScanningManager
import com.minonia.android.cloud.sdk.scan.ScanningObserver
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

private val TAG = BackUpManager::class.java.getSimpleName()

@Singleton
class BackUpManager @Inject constructor(
    private val application: Application,
    private val log: Log,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val preferenceManager: PreferenceManager,
    private val syncUtils: SyncUtils,
    private val nabUtil: NabUtil,
    private val scanningManager: ScanningManager,
    private val vaultSyncManager: VaultSyncManager,
    private val backUpObserverWrapper: BackUpObserverWrapper
) : SharedPreferences.OnSharedPreferenceChangeListener, ScanningObserver {
    // Set by onScanError for code 700 and consumed by the next startBackUp, which clears it and
    // restarts scanning once.
    private var scanFailed = false

    // Completion and failure of the vault sync both lead to onVaultSyncFinished, so observers get
    // onBackUpCompleted in either case.
    private val vaultListener = object : VaultSyncManager.OnVaultSyncListener {
        override fun onSyncStarted() {
        }

        override fun onSyncCompleted() {
            onVaultSyncFinished()
        }

        override fun onSyncFailed() {
            onVaultSyncFinished()
        }
    }

    init {
        scanningManager.register(this)
    }

    fun startBackUp() {
        log.debug(TAG, "Starting back up : $scanFailed")
        // The checks run in this order, so a logged-out user gets 303 even when no data classes
        // are enabled or permissions are missing.
        if (!preferenceManager.isLoggedIn()) {
            log.debug(TAG, "User is not logged in")
            backUpObserverWrapper.onBackUpFailed("FAILED", 303L)
        } else if (backUpObserverWrapper.getEnabledDataClassIds().isEmpty()) {
            backUpObserverWrapper.onBackUpFailed("FAILED", 315L)
        } else if (syncUtils.hasPermissions(application)) {
            if (syncUtils.isBackUpInProgress()) {
                log.debug(TAG, "Back up already in progress")
                backUpObserverWrapper.onBackUpFailed("IN_PROGRESS", 301L)
            } else {
                if (syncUtils.shouldResetBackUpStatus()) {
                    preferencesEndPoint.putInt("backup_status", 3)
                }
                preferencesEndPoint.putBoolean("server 500 error", false)
                // Registering here lets onSharedPreferenceChanged see backup_status values written
                // while this sync runs.
                preferencesEndPoint.getPreferences().registerOnSharedPreferenceChangeListener(this)
                if(scanFailed){
                    scanFailed=false
                    scanningManager.startScanning()
                }
                syncUtils.clearSyncState()
                syncUtils.startSync(application, 1)
            }
        } else {
            log.debug(TAG, "No permissions")
            backUpObserverWrapper.onBackUpFailed("FAILED", 300L)
        }
    }

    fun stopBackUp() {
        log.debug(TAG, "Stopping back up")
        val preferences = nabUtil.getPreferences()
        val editor = preferences.edit()
        // back_user is written through nabUtil's preferences, while onBackUpStatusChanged reads it
        // from preferenceManager's preferences.
        editor.putBoolean("back_user", true)
        editor.apply()
        syncUtils.stopSync()
    }

    override fun onScanStarted(scanningManager: ScanningManager, dataClassId: Long) {
        log.debug(TAG, "scanStarted")
        backUpObserverWrapper.setDataClassBackUpState("UPDATING",dataClassId)
    }

    override fun onScanCompleted(scanningManager: ScanningManager, dataClassId: Long) {
        log.debug(TAG, "scanCompleted")
        // A data class that still has a count above 0 after its scan is PENDING; a count of 0
        // marks it COMPLETE.
        if (scanningManager.getCountFor(dataClassId) > 0) {
            backUpObserverWrapper.setDataClassBackUpState("PENDING",dataClassId)
        } else {
            backUpObserverWrapper.setDataClassBackUpState("COMPLETE",dataClassId)
        }
        backUpObserverWrapper.updatePendingValues2(scanningManager,dataClassId)
    }

    override fun onScanError(scanningManager: ScanningManager, dataClassId: Long, errorCode: Long) {
        log.error(TAG, "scanFailed : $errorCode")
        // Only code 700 marks the scan for a retry; any other error code is only logged.
        if(errorCode==700L){
            scanFailed=true
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("backup_status" == key) {
            // A missing key yields -1 and a null SharedPreferences yields null, and
            // onBackUpStatusChanged reports nothing for either.
            onBackUpStatusChanged(sharedPreferences?.getInt(key, -1))
        }
    }

    fun onBackUpStatusChanged(value: Int?) {
        // Example traces: 2 with vault sync allowed runs the vault sync; 3 reports a failure; 2
        // with vault sync skipped, or any other value, reports nothing.
        if (value == null || value != 2 || syncUtils.shouldSkipVaultSync()) {
            if (value != null && value == 3) {
                val preferences = preferenceManager.getPreferences()
                // A 3 after back_user was set is CANCELLED 307; otherwise blocked mobile data
                // gives FAILED 304 and anything else gives FAILED 307.
                var wasStopped = preferences.getBoolean("back_user", false)
                if (wasStopped) {
                    backUpObserverWrapper.onBackUpFailed(
                        "CANCELLED",
                        307L
                    )
                } else {
                    if (syncUtils.isMobileDataBlocked()) {
                        backUpObserverWrapper.onBackUpFailed(
                            "FAILED",
                            304L
                        )
                    } else {
                        backUpObserverWrapper.onBackUpFailed("FAILED", 307L)
                    }
                }
            }
        } else {
            vaultSyncManager.registerListener(vaultListener)
            vaultSyncManager.sync()
        }
    }

    fun onVaultSyncFinished() {
        // Unregisters before reporting, so a later vault sync is not reported through this
        // listener until onBackUpStatusChanged registers it again.
        vaultSyncManager.unregisterListener(vaultListener)
        backUpObserverWrapper.onBackUpCompleted()
    }

    fun addObserver(observer: BackUpObserver) {
        backUpObserverWrapper.addObserver(observer)
    }

    fun removeObserver(observer: BackUpObserver) {
        backUpObserverWrapper.removeObserver(observer)
    }
}
