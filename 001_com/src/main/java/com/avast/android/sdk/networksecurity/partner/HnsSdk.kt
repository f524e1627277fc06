/*
 * Exposes a process-wide network scanner taken from the stored settings.
 */
package com.avast.android.sdk.networksecurity.partner

import android.annotation.SuppressLint
import com.avast.android.sdk.networksecurity.partner.detection.NetworkScanner
import com.avast.android.sdk.networksecurity.partner.detection.SettingsHolder

/**
 * Public interface for consumers of the Hns Sdk.
 */
@SuppressLint("StaticFieldLeak")
object HnsSdk {

    /**
     * Built on first access and throws IllegalStateException while settings are null; lazy caches
     * no failure, so a later access retries.
     */
    val hnsSdkCore: NetworkScanner by lazy {
        (SettingsHolder.settings ?: throw IllegalStateException("Not initialized. Call init method first.")).getScanner()
    }


}
