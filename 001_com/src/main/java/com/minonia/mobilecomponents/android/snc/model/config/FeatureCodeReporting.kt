/*
 * Carries the throttle interval in hours, which Gson reads from the throttleIntervalInHours key.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class FeatureCodeReporting {

    @SerializedName("throttleIntervalInHours")
    var throttleIntervalInHours: Int = DEFAULT_THROTTLE_INTERVAL_IN_HRS

    override fun toString(): String {
        return "FeatureCodeReporting(throttleIntervalInHours=$throttleIntervalInHours)"
    }

    companion object {
        const val DEFAULT_THROTTLE_INTERVAL_IN_HRS = 24
    }
}
