package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * SNC SIP configuration.
 *
 * @property url The URL of the SIP server
 * @property batchIntervalSeconds The batch interval in seconds
 */
data class Sip(
    @SerializedName("url")
    var url: String? = null,

    @SerializedName("batchIntervalSeconds")
    var batchIntervalSeconds: Int = DEFAULT_BATCH_INTERVAL_SECONDS,
) {
    /**
     * If the keys are absent, url stays null and batchIntervalSeconds falls back to 5 seconds.
     */
    companion object {
        const val DEFAULT_BATCH_INTERVAL_SECONDS = 5
    }
}
