/*
 * Wire shape of one opening range; its end fields are named closeDay and closeTime.
 */
package com.garvimex.sdk.support.core.configuration.gateways

import com.garvimex.sdk.support.GarviMexSupport

data class HoursRangeJson(
    val startDay: GarviMexSupport.Day,
    val startTime: GarviMexSupport.Time,
    val closeDay: GarviMexSupport.Day,
    val closeTime: GarviMexSupport.Time
)
