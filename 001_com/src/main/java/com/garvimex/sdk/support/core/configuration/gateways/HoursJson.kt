/*
 * Wire shape of opening hours, with overrideDays as date strings checked by HoursJsonAdapter.
 */
package com.garvimex.sdk.support.core.configuration.gateways

import com.garvimex.sdk.support.GarviMexSupport

data class HoursJson(
    val timeZone: String,
    val openHours: List<GarviMexSupport.HoursRange>,
    val overrideDays: List<String>
)
