package com.minonia.mobilecomponents.android.snc.model.config.att

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data model for the ATT polling configuration.
 *
 * @param timeoutForRetry Timeout between each retry
 * @param maxRetry Max number of retry
 */
data class Polling(
    @Expose
    @SerializedName("timeoutForRetry")
    var timeoutForRetry: Long = 10_000L,
    @Expose
    @SerializedName("maxRetry")
    var maxRetry: Int = 6,
    @Expose
    @SerializedName("snapMaxRetry")
    var snapMaxRetry: Int = 1
)
