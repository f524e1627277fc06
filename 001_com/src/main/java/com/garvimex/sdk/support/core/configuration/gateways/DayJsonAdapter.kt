/*
 * Encodes Day as its enum ordinal, so reordering the Day constants changes what each stored number
 * means; an out-of-range number throws when indexing.
 */
package com.garvimex.sdk.support.core.configuration.gateways

import com.garvimex.sdk.support.GarviMexSupport
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class DayJsonAdapter {
    @FromJson
    fun fromJson(ordinal: Int) = GarviMexSupport.Day.values()[ordinal]

    @ToJson
    fun toJson(day: GarviMexSupport.Day) = day.ordinal
}
