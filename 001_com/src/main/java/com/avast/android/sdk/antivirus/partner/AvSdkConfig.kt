package com.avast.android.sdk.antivirus.partner

import android.net.Uri

/**
 * Settings the host app hands to [AvSdk.init]; AntivirusSdk copies them into the engine and Shepherd
 * configs.
 */
class AvSdkConfig(
    val apiKey: String?,
    val deviceId: String?,
    val updateServerAddress: String?,
    val customAnalyticsServerAddress: Uri?,
    val ignoredPackages: List<String>?,
    val errorObserver: ErrorObserver?,
    val autoUpdateEnabled: Boolean,
    val networkOperationEnabled: Boolean,
    val communityIQEnabled: Boolean,
    val loggingEnabled: Boolean
) {
    class Builder {
        var apiKey: String? = null
        var deviceId: String? = null
        var updateServerAddress: String? = null
        var customAnalyticsServerAddress: Uri? = null
        var ignoredPackages: List<String>? = null
        var errorObserver: ErrorObserver? = null
        var autoUpdateEnabled: Boolean = true
        var networkOperationEnabled: Boolean = true
        var communityIQEnabled: Boolean = false
        var loggingEnabled: Boolean = false

        fun build() = AvSdkConfig(
            apiKey, deviceId, updateServerAddress, customAnalyticsServerAddress, ignoredPackages,
            errorObserver, autoUpdateEnabled, networkOperationEnabled, communityIQEnabled, loggingEnabled
        )
    }
}
