/*
 * Encodes Time as a three-element list of hour, minute and second, checking each range both when
 * reading and when writing.
 */
package com.garvimex.sdk.support.core.configuration.gateways

import com.garvimex.sdk.support.GarviMexSupport
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TimeJsonAdapter {
    /**
     * Reads indices 0 to 2, so [9, 30, 0] gives 09:30:00; a shorter list throws
     * IndexOutOfBoundsException and extra elements are ignored.
     */
    @FromJson
    fun fromJson(values: List<Int>): GarviMexSupport.Time =
        GarviMexSupport.Time(
            hour = values[0].validateHour(),
            minute = values[1].validateMinute(),
            second = values[2].validateSecond()
        )

    @ToJson
    fun toJson(time: GarviMexSupport.Time): List<Int> =
        listOf(
            time.hour.validateHour(),
            time.minute.validateMinute(),
            time.second.validateSecond()
        )

    /**
     * Hour 24 or minute 60 fails require with IllegalArgumentException.
     */
    private fun Int.validateHour() =
        this
            .also { require(it in 0..23) { "$this is not a valid hour value, (0..23)" } }

    private fun Int.validateMinute() =
        this
            .also { require(it in 0..59) { "$this is not a valid minute value, (0..59)" } }

    private fun Int.validateSecond() =
        this
            .also { require(it in 0..59) { "$this is not a valid second value, (0..59)" } }
}
