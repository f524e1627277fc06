/*
 * Gson model for analytics settings: blocked event names, plus a backup-skipped event interval
 * that stays seven days when absent.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class Analytics {
    @SerializedName("blockedEvents")
    var blockedEvents: List<BlockedEvents> = mutableListOf()

    @SerializedName("backUpSkippedEventTriggerIntervalInDays")
    var backUpSkippedEventTriggerIntervalInDays: Int = 7
}
