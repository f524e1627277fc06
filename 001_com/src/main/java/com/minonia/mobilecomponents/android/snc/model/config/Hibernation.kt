package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * SNC configuration for hibernation.
 *
 *  @property reminderDuration The reminder duration.
 */
data class Hibernation (
    @SerializedName("reminderDuration")
    var reminderDuration: Int = 7
)
