/*
 * Gson model for battery optimization settings; notificationDuration keeps 10 when the JSON omits
 * it.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

data class BatteryOptimization(
    @SerializedName("notificationDuration")
    var notificationDuration: Int = 10
) {
    override fun toString() = "BatteryOptimization(notificationDuration=$notificationDuration)"
}
