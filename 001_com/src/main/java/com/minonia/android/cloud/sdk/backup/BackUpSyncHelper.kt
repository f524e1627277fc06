/*
 * Stores data class sync settings and keeps the account's sync switch in step with them.
 * updateSetting writes a name with 1 or 0 through Settings.SettingsTable. updateSyncIfNeeded takes
 * whether the changed data class is now on and works out whether any data class still needs sync.
 * It switches account sync through AndroidAccountHelper only when that result differs from the
 * current setting.
 */
package com.minonia.android.cloud.sdk.backup

import android.content.ContentValues
import android.content.Context
import com.bridato.syncdrive.android.model.util.TimerManager
import com.minonia.android.accounts.AndroidAccountHelper
import com.minonia.android.settings.provider.settings.Settings
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

private val TAG = BackUpSyncHelper::class.java.simpleName

@Singleton
class BackUpSyncHelper @Inject constructor(
    private val log: Log,
    private val context: Context,
    private val timerManager: TimerManager,
    private val androidAccountHelper: AndroidAccountHelper
) {
    fun buildSettingValues(settingsName: String, enabled: Boolean): ContentValues {
        return ContentValues().apply {
            put("name", settingsName)
            put("value", if (enabled) 1 else 0)
        }
    }

    fun updateSetting(settingsName: String, enabled: Boolean) {
        Settings.SettingsTable.updateSetting(settingsName, buildSettingValues(settingsName, enabled), context)
    }

    /**
     * Synchronized so that concurrent callers cannot interleave the read of the current sync state
     * with the change to it.
     */
    @Synchronized
    fun updateSyncIfNeeded(isDataClassEnabled: Boolean) {
        log.debug(TAG, "updateSyncIfNeeded(%b), start: %s", isDataClassEnabled, this)
        // Compares with true, so a false or null answer counts as no cloud account and nothing is
        // changed.
        if (androidAccountHelper.hasCloudAccount() != true) {
            log.error(TAG, "ERROR in updateSyncIfNeeded(), cloud account does not exist!")
        } else {
            // The settings are queried only when the caller's data class is off; when it is on,
            // sync must be on and the lookup is skipped.
            val atLeastOneDataClassIsEnabled = (!isDataClassEnabled) && isAnyDataClassEnabled()
            val isSyncEnabled = isSyncEnabled()
            val enableSync = isDataClassEnabled || atLeastOneDataClassIsEnabled
            log.debug(
                TAG,
                "updateSyncIfNeeded(), isSyncEnabled: %b, isDataClassEnabled: %b, atLeastOneDataClassIsEnabled: %b, enableSync: %b",
                isSyncEnabled,
                isDataClassEnabled,
                atLeastOneDataClassIsEnabled,
                enableSync
            )
            // Example: a data class is turned off, no setting is at 1 and sync is on. enableSync
            // is false, which differs from true, so sync is disabled.
            if (enableSync != isSyncEnabled) {
                this.enableSync(enableSync)
            } else {
                log.debug(TAG, "updateSyncIfNeeded(), skip enableSync(%b)", enableSync)
            }
        }
        log.debug(TAG, "updateSyncIfNeeded(), end: %s", this)
    }

    /**
     * Checks whether any of the data class sync settings is set to 1.
     */
    fun isAnyDataClassEnabled(): Boolean {
        val start = System.currentTimeMillis()
        val value = Settings.SettingsTable.anyHasValue(
            arrayOf(
                "calllogs.sync",
                "document.sync",
                "messages.sync",
                "music.sync",
                "photos.sync",
                "videos.sync",
                "contacts.sync"
            ),
            1,
            context
        )
        log.debug(TAG, "atLeastOneDataClassIsEnabled(), value: %b, time: %dms", value, System.currentTimeMillis() - start)
        return value
    }

    fun enableSync(enabled: Boolean) {
        log.debug(TAG, "enableSync(%b)", enabled)
        androidAccountHelper.setSyncEnabled(enabled)
    }

    fun isSyncEnabled(): Boolean = androidAccountHelper.isSyncEnabled()
}
