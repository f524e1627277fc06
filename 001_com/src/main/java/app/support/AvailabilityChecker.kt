/*
 * Decides whether support is AVAILABLE at a given moment, from weekly ranges, a time zone and a
 * list of closed dates. stateAt moves the moment into the configured zone and checks it against
 * each range's start and end weekday and times. It reports AVAILABLE if any range matches and the
 * date that range is checked against is not listed as unavailable.
 */
package app.support

import com.garvimex.sdk.support.GarviMexSupport.Day.FRIDAY
import com.garvimex.sdk.support.GarviMexSupport.Day.MONDAY
import com.garvimex.sdk.support.GarviMexSupport.Day.SATURDAY
import com.garvimex.sdk.support.GarviMexSupport.Day.SUNDAY
import com.garvimex.sdk.support.GarviMexSupport.Day.THURSDAY
import com.garvimex.sdk.support.GarviMexSupport.Day.TUESDAY
import com.garvimex.sdk.support.GarviMexSupport.Day.WEDNESDAY
import com.garvimex.sdk.support.GarviMexSupport.Hours
import com.garvimex.sdk.support.GarviMexSupport.State
import com.garvimex.sdk.support.GarviMexSupport.State.AVAILABLE
import com.garvimex.sdk.support.GarviMexSupport.State.UNAVAILABLE
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

class AvailabilityChecker(val hours: Hours) {
    fun stateAt(time: ZonedDateTime): State {
        // No ranges means never open, and this skips zone and date parsing.
        if (hours.ranges.isEmpty()) {
            return UNAVAILABLE
        }

        // Nanoseconds are dropped so the time compares against the second-precision range bounds.
        // ZoneId.of throws if the zone id is invalid.
        val time = time
            .withZoneSameInstant(ZoneId.of(hours.timeZone))
            .withNano(0)

        // Each entry is parsed as an ISO-8601 local date on every call, and an unparsable entry
        // throws DateTimeParseException.
        val currentDateUnavailable = hours.datesUnavailable
            .any { LocalDate.parse(it) == time.toLocalDate() }
        // nextDate holds the day before time. It applies to ranges that end today but started on
        // an earlier day.
        val nextDate = time.toLocalDate().minusDays(1)
        val nextDateUnavailable = hours.datesUnavailable
            .any { LocalDate.parse(it) == nextDate }

        hours.ranges.any { range ->
            val rangeStartTime = LocalTime.of(range.startTime.hour, range.startTime.minute, range.startTime.second, 0)
            val rangeEndTime = LocalTime.of(range.endTime.hour, range.endTime.minute, range.endTime.second, 0)

            val rangeStartDay = when (range.startDay) {
                SUNDAY -> DayOfWeek.SUNDAY
                MONDAY -> DayOfWeek.MONDAY
                TUESDAY -> DayOfWeek.TUESDAY
                WEDNESDAY -> DayOfWeek.WEDNESDAY
                THURSDAY -> DayOfWeek.THURSDAY
                FRIDAY -> DayOfWeek.FRIDAY
                SATURDAY -> DayOfWeek.SATURDAY
            }

            val rangeEndDay = when (range.endDay) {
                SUNDAY -> DayOfWeek.SUNDAY
                MONDAY -> DayOfWeek.MONDAY
                TUESDAY -> DayOfWeek.TUESDAY
                WEDNESDAY -> DayOfWeek.WEDNESDAY
                THURSDAY -> DayOfWeek.THURSDAY
                FRIDAY -> DayOfWeek.FRIDAY
                SATURDAY -> DayOfWeek.SATURDAY
            }

            // Only a range's start weekday and end weekday are tested, and on any other weekday
            // the range gives false. Example: for a range from Friday 22:00 to Saturday 02:00,
            // Friday 23:00 matches through the start branch. Saturday 01:00 matches through the
            // end branch, and its closed-date check uses Friday's date.
            val todayIsStart = rangeStartDay == time.dayOfWeek
            val todayIsEnd = rangeEndDay == time.dayOfWeek
            // A range that started the day before is checked against the previous day's unavailable dates.
            val currentDateUnavailableForRange = if (todayIsStart) {
                currentDateUnavailable
            } else {
                nextDateUnavailable
            }

            // A same-day range is half-open: with 09:00 to 17:00, 09:00:00 matches and 17:00:00
            // does not.
            if (todayIsStart && todayIsEnd) {
                (time.toLocalTime() == rangeStartTime || time.toLocalTime().isAfter(rangeStartTime)) &&
                    time.toLocalTime().isBefore(rangeEndTime) &&
                        !currentDateUnavailableForRange

            } else if (todayIsStart) {
                (time.toLocalTime() == rangeStartTime || time.toLocalTime().isAfter(rangeStartTime)) &&
                    !currentDateUnavailableForRange

            } else if (todayIsEnd) {
                time.toLocalTime().isBefore(rangeEndTime) &&
                    !currentDateUnavailableForRange

            } else {
                false
            }
        }.let { active ->
            return if (active) AVAILABLE else UNAVAILABLE
        }
    }
}
