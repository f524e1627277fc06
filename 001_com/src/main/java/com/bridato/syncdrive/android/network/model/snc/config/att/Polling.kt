/*
 * Retry settings for polling: a retry timeout that defaults to 10000 and a retry cap that defaults
 * to 6.
 */
package com.bridato.syncdrive.android.network.model.snc.config.att

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Polling(
  @Expose @SerializedName("timeoutForRetry") var timeoutForRetry: Long = 10000,
  @Expose @SerializedName("maxRetry") var maxRetry: Int = 6
)
