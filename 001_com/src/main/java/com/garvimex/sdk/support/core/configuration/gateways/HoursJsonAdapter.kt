/*
 * Converts between HoursJson and Hours for Moshi, passing every field through unchanged after
 * checking the time zone and dates in both directions.
 */
package com.garvimex.sdk.support.core.configuration.gateways

import com.garvimex.sdk.support.GarviMexSupport
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.ZoneId

class HoursJsonAdapter {
    // The time zone and dates are parsed only to validate them; the parsed values are discarded.
    @FromJson
    fun fromJson(json: HoursJson) =
        GarviMexSupport.Hours(
            timeZone = json.timeZone.also(ZoneId::of),
            ranges = json.openHours,
            datesUnavailable = json.overrideDays.also { overrideDays ->
                overrideDays.forEach(LocalDate::parse)
            }
        )

    /**
     * ZoneId.of throws for an unknown zone id and LocalDate.parse throws for any date not in ISO
     * yyyy-MM-dd form, so an invalid Hours cannot be written either.
     */
    @ToJson
    fun toJson(hours: GarviMexSupport.Hours) =
        HoursJson(
            timeZone = hours.timeZone.also(ZoneId::of),
            openHours = hours.ranges,
            overrideDays = hours.datesUnavailable.also { datesUnavailable ->
                datesUnavailable.forEach(LocalDate::parse)
            }
        )
}
