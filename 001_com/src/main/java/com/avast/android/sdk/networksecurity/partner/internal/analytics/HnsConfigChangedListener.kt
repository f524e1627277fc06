/*
 * Receives remote configuration callbacks, copies the hns_sdk_enabled flag into local preferences,
 * and logs download failures and each applied value.
 */
package com.avast.android.sdk.networksecurity.partner.internal.analytics

import com.avast.android.sdk.networksecurity.partner.detection.NetworkSecurityLog
import com.avast.android.sdk.networksecurity.partner.detection.Settings2
import com.avast.android.shepherd2.Shepherd2Config

class HnsConfigChangedListener(
    private val settings: Settings2
) : Shepherd2Config.OnConfigChangedListener {
    override fun onError(e: Exception?, s: String?) {
        NetworkSecurityLog.logger.debug("Remote config download failed : $e, $s")
    }

    override fun onConfigChanged(newConfig: Shepherd2Config) {
        // The fallback is the stored sdk_enabled value (default true), so a missing remote key
        // keeps the current setting.
        val isHnsEnabled = newConfig.getBoolean(
            "hns_sdk",
            "hns_sdk_enabled",
            settings.preferences.getBoolean("sdk_enabled", true)
        )
        // Stored so that the next config change uses it as its fallback.
        settings.preferences.edit().putBoolean("sdk_enabled", isHnsEnabled).apply()
        NetworkSecurityLog.logger.debug("Remote config get value , hns_sdk_enabled : $isHnsEnabled")
    }
}
