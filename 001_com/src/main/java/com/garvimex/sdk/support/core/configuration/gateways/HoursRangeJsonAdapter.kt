/*
 * Renames fields between HoursRangeJson and HoursRange for Moshi without any checks; the Day and
 * Time values inside come from whatever adapters Moshi holds for those types.
 */
package com.garvimex.sdk.support.core.configuration.gateways

import com.garvimex.sdk.support.GarviMexSupport
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class HoursRangeJsonAdapter {
    @FromJson
    fun fromJson(json: HoursRangeJson) =
        GarviMexSupport.HoursRange(startDay = json.startDay, startTime = json.startTime, endDay = json.closeDay, endTime = json.closeTime)

    @ToJson
    fun toJson(range: GarviMexSupport.HoursRange) =
        HoursRangeJson(startDay = range.startDay, startTime = range.startTime, closeDay = range.endDay, closeTime = range.endTime)
}
