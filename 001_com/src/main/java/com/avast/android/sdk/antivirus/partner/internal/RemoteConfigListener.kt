/*
 * Keeps the locally stored sdk_enabled flag in step with remote configuration: each config change
 * overwrites the preference with the remote av_sdk_enabled value, while download errors are only
 * logged.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.SharedPreferences
import com.avast.android.shepherd2.Shepherd2Config

class RemoteConfigListener(@JvmField val settings: PartnerSettings) : Shepherd2Config.OnConfigChangedListener {
    override fun onError(e: Exception?, message: String?) {
        Loggers.sdk.debug("Remote config download failed : $e, $message")
    }

    override fun onConfigChanged(newConfig: Shepherd2Config) {
        val isSdkEnabled: Boolean = synchronized(settings) {
            settings.preferences.value.getBoolean("sdk_enabled", true)
        }
        // The stored value is the fallback, and it is true if never written, so a config without
        // this key leaves the flag as it was.
        val isSdkEnabledInRemoteConfig = newConfig.getBoolean("av_sdk", "av_sdk_enabled", isSdkEnabled)
        val editor: SharedPreferences.Editor = settings.preferences.value.edit()
        editor.putBoolean("sdk_enabled", isSdkEnabledInRemoteConfig)
        editor.apply()
        Loggers.sdk.debug("Remote config get value , av_sdk_enabled :$isSdkEnabledInRemoteConfig")
    }
}
