package com.garvimex.android.minonia.gateway

import com.garvimex.android.minonia.RNMinoniaModule
import com.garvimex.android.minonia.helper.SNCRPreferenceHelper
import com.minonia.android.cloud.sdk.CloudSdk

/**
 * Applies the cached contacts restore categories and Wi-Fi setting.
 */
class ContactsRestoreCacheGatewayImpl(
    val preferenceHelper: SNCRPreferenceHelper,
    val cloudSdk: CloudSdk
) : ContactsRestoreCacheGateway {

    /**
     * Each cached key is removed once applied, so a repeat call skips it.
     * isContactRestoreInProgress is reset on every call, even when nothing was cached.
     */
    fun applyCachedSettings() {
        val preferences = preferenceHelper.preferences.sharedPreferences
        // Entries are stored as strings. A non-numeric entry makes toLong throw. A missing key
        // gives null and skips the category block.
        val categories = preferences.getStringSet("contacts_restore_cached_categories", null)
            ?.map { it.toLong() }
            ?.toTypedArray()

        if (categories != null) {
            var contactsSelected = false
            categories.forEach { categoryId ->
                cloudSdk.dataClassManager.getDataClass(categoryId)?.let { dataClass ->
                    dataClass.primaryTransfer.enableDataClass(true)
                    // In RestoreObserverGateway, id 2 is reported as CONTACT.
                    if (dataClass.dataClassId == 2L) {
                        contactsSelected = true
                    }
                }
            }
            // If contacts was not selected, ensure that we disable it again
            cloudSdk.dataClassManager.getDataClass(2L)?.let { dataClass ->
                dataClass.primaryTransfer.enableDataClass(contactsSelected)
            }
            preferenceHelper.preferences.remove("contacts_restore_cached_categories")
        }

        // The Wi-Fi key is removed only when cloudSdk.isWifiDisabled() returns true. Otherwise it stays for a
        // later call.
        if (preferenceHelper.preferences.sharedPreferences.getBoolean("contacts_restore_wifi_setting", false) && cloudSdk.isWifiDisabled()) {
            cloudSdk.syncConfigurationPrefHelper.settingsDatabaseWrapper.setSettingAsBoolean("is.wifi.on", true)
            preferenceHelper.preferences.remove("contacts_restore_wifi_setting")
        }
        RNMinoniaModule.isContactRestoreInProgress = false
    }
}
