/*
 * Holds the API key and four detection switches for network security scanning, each enabled by
 * default.
 */
package com.avast.android.sdk.networksecurity.partner

/**
 * The Hns API key config.
 */
data class HnsSdkConfig(
    val apiKey: String,
    val isDetectManInTheMiddle: Boolean = true,
    val isDetectHttpInjection: Boolean = true,
    val isDetectSslStrip: Boolean = true,
    val isDetectWeakWifiSetting: Boolean = true
) {

    data class Builder(
        var apiKey: String? = null
    )
}
