/*
 * Tells whether at least one data class has its sync setting switched on, by reading seven fixed
 * keys from the settings database and comparing each value with the string 1.
 */
package com.minonia.mobilecomponents.android.backup

import android.content.Context
import com.bridato.syncdrive.android.model.util.TimerManager
import com.minonia.android.accounts.AndroidAccountHelper
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BackUpSyncHelper @Inject constructor(private val log: Log,
                                           context: Context,
                                           private val timerManager: TimerManager,
                                           private val androidAccountHelper: AndroidAccountHelper,
                                           private val settingsDatabaseWrapper: SettingsDatabaseWrapper) {

    /**
     * @return true if the sync setting of any data class is enabled
     */
    fun hasAnyDataClassEnabled(): Boolean {
        // The start time only feeds the elapsed-time log below.
        val startTime = System.currentTimeMillis()
        val settingKeys = arrayOf("calllogs.sync", "document.sync", "messages.sync", "music.sync",
                "photos.sync", "videos.sync", "contacts.sync")
        // any stops at the first key whose value equals "1"; any other value, including null or
        // "true", counts as disabled.
        val hasSelectedDataClasses = settingKeys.any { settingKey ->
            settingsDatabaseWrapper.getSetting(settingKey) == 1.toString()
        }
        log.a(TAG, "atLeastOneDataClassIsEnabled(), value: %b, time: %dms",
                hasSelectedDataClasses, System.currentTimeMillis() - startTime)
        return hasSelectedDataClasses
    }

    companion object {
        private const val TAG = "BackUpSyncHelper"
    }
}
