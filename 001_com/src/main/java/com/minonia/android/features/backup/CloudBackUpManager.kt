package com.minonia.android.features.backup

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.accounts.AndroidAccountHelper
import com.minonia.android.notification.SyncNotificationListener
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backup.ParcelableBackupSession
import javax.inject.Provider

/**
 * Starts and stops the cloud backup. A start hands a parcelable session with the parameter's flag
 * bits to the [BackUpLauncher], which checks the conditions and runs it through the sync service.
 */
class CloudBackUpManager(
    val context: Context,
    val listener: SyncNotificationListener,
    val log: Log,
    val configManager: ApiConfigManager,
    val preferences: SyncPreferences,
    val syncState: SyncState,
    val nabUtil: NabUtil,
    val preferenceManager: PreferenceManager,
    val preferencesEndPoint: PreferencesEndPoint,
    val accountHelper: AndroidAccountHelper,
    val attributeUtil: BackupAttributeUtil,
    val syncUtils: SyncUtils,
    val launcher: BackUpLauncher,
    val vaultSyncManager: VaultSyncManager,
    val extraProvider: Provider<*>
) {

    fun start(context: Context, parameter: BackupParameter) {
        startBackUp(context, parameter)
    }

    fun startBackUp(context: Context, parameter: BackupParameter) {
        log.d(TAG, "startBackUp(flags = %d)", parameter.flags)
        launcher.startBackup(context, ParcelableBackupSession(parameter.flags))
    }

    /**
     * @param stop handed to [BackUpLauncher.stopBackup]; false also cancels a running contacts backup.
     */
    fun stopBackUp(stop: Boolean, userInitiated: Boolean) {
        log.d(TAG, "stopBackUp(stop = %b, userInitiated = %b)", stop, userInitiated)
        launcher.stopBackup(stop)
    }

    companion object {
        const val TAG = "CloudBackUpManager"
    }
}
