/*
 * Converts date strings in nineteen fixed layouts into epoch milliseconds, and formats a Date back
 * into the first of those layouts. parseStringMillis tests the string against one precompiled
 * regex per layout and hands the first full match to a DateTimeFormatter. Layouts with a time of
 * day go through parseDateTimeMillis and date-only ones through parseDateOnlyMillis, and both
 * route into parseOrThrow, which turns formatter failures into a logged ParseException. No offset
 * is taken from the text: every result is placed at the caller's ZoneOffset, and parseDate fixes
 * that offset to UTC.
 */
package com.minonia.android.util

import java.text.ParseException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoField
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton

/**
 * After construction it holds only immutable Pattern and DateTimeFormatter instances, so one
 * singleton can serve concurrent callers; each check creates its own Matcher.
 */
@Singleton
public class StringToDateConverter @Inject constructor(private val log: Log) {

    // 1970-01-01T00:00:00.000Z
    private val isoHyphenMillisZPattern: Pattern = Pattern.compile(
        "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}Z",
    )
    /**
     * The trailing Z is a quoted literal, not an offset field, so it carries no zone:
     * '1970-01-01T00:00:00.000Z' parsed with offset +01:00 yields -3600000 ms, not 0.
     */
    private val isoHyphenMillisZFormatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", Locale.US)

    // 1970/01/01T00:00:00.000Z
    private val isoSlashMillisZPattern: Pattern = Pattern.compile(
        "\\d{4}/\\d{2}/\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}Z",
    )
    private val isoSlashMillisZFormatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("yyyy/MM/dd'T'HH:mm:ss'.'SSS'Z'", Locale.US)

    // 1970-01-01T00:00:00.000
    private val isoHyphenMillisPattern: Pattern = Pattern.compile(
        "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}",
    )
    private val isoHyphenMillisFormatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("yyyy-MM-dd'T'HH:mm:ss'.'SSS", Locale.US)

    // 1970/01/01T00:00:00.000
    private val isoSlashMillisPattern: Pattern = Pattern.compile(
        "\\d{4}/\\d{2}/\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}",
    )
    private val isoSlashMillisFormatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("yyyy/MM/dd'T'HH:mm:ss'.'SSS", Locale.US)

    // 1970-01-01T00:00:00.00Z
    private val isoHyphenHundredthsZPattern: Pattern = Pattern.compile(
        "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{2}Z",
    )

    // 1970/01/01T00:00:00.00Z
    private val isoSlashHundredthsZPattern: Pattern = Pattern.compile(
        "\\d{4}/\\d{2}/\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{2}Z",
    )

    // 1970-01-01 00:00:00
    private val spacedHyphenSecondsPattern: Pattern = Pattern.compile(
        "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}",
    )
    /**
     * A space replaces the T, seconds are required, and no fraction is accepted.
     */
    private val spacedHyphenSecondsFormatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("yyyy-MM-dd' 'HH:mm:ss", Locale.US)

    // 1970/01/01 00:00:00
    private val spacedSlashSecondsPattern: Pattern = Pattern.compile(
        "\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}",
    )
    private val spacedSlashSecondsFormatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("yyyy/MM/dd' 'HH:mm:ss", Locale.US)

    // 1970-01-01T00:00:00Z
    private val isoHyphenSecondsZPattern: Pattern = Pattern.compile(
        "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z",
    )
    /**
     * Also reused by both hundredths branches after the fraction has been cut off.
     */
    private val isoHyphenSecondsZFormatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)

    // 1970/01/01T00:00:00Z
    private val isoSlashSecondsZPattern: Pattern = Pattern.compile(
        "\\d{4}/\\d{2}/\\d{2}T\\d{2}:\\d{2}:\\d{2}Z",
    )
    private val isoSlashSecondsZFormatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("yyyy/MM/dd'T'HH:mm:ss'Z'", Locale.US)

    // 01-01-1970 12:00 pm
    private val ddMmYyyyHyphenAmPmPattern: Pattern = Pattern.compile(
        "\\d{2}-\\d{2}-\\d{4} \\d{2}:\\d{2} [a-zA-Z]{2}"
    )
    /**
     * Case-insensitive parsing accepts both 'pm' and 'PM'. hh is the 1-12 clock hour, so
     * '01-01-1970 12:00 pm' is noon and '12:00 am' is midnight. Day comes before month in this
     * layout.
     */
    private val ddMmYyyyHyphenAmPmFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .appendPattern("dd-MM-yyyy hh:mm a")
        .toFormatter(Locale.US)

    // 01/01/1970 12:00 pm
    private val ddMmYyyySlashAmPmPattern: Pattern = Pattern.compile(
        "\\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2} [a-zA-Z]{2}"
    )
    private val ddMmYyyySlashAmPmFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .appendPattern("dd/MM/yyyy hh:mm a")
        .toFormatter(Locale.US)

    // 01-01-1970
    private val mmDdYyyyHyphenPattern: Pattern = Pattern.compile("\\d{2}-\\d{2}-\\d{4}")
    /**
     * Month comes before day in the date-only layout, unlike the day-first layout with a time:
     * '03-04-2020' is 4 March, while '03-04-2020 01:00 pm' is 3 April at 13:00.
     */
    private val mmDdYyyyHyphenFormatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("MM-dd-yyyy", Locale.US)

    // 01/01/1970
    private val mmDdYyyySlashPattern: Pattern = Pattern.compile("\\d{2}/\\d{2}/\\d{4}")
    private val mmDdYyyySlashFormatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("MM/dd/yyyy", Locale.US)

    // 1970-01-01
    private val yyyyMmDdHyphenPattern: Pattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}")
    private val yyyyMmDdHyphenFormatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("yyyy-MM-dd", Locale.US)
        .withZone(ZoneOffset.UTC)

    // 1970/01/01
    private val yyyyMmDdSlashPattern: Pattern = Pattern.compile("\\d{4}/\\d{2}/\\d{2}")
    private val yyyyMmDdSlashFormatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("yyyy/MM/dd", Locale.US)
        .withZone(ZoneOffset.UTC)

    // 1970-01
    private val yyyyMmHyphenPattern: Pattern = Pattern.compile("\\d{4}-\\d{2}")
    /**
     * '2020-03' resolves to 2020-03-01, which parseDateOnlyMillis then turns into the start of
     * that day at the caller's offset.
     */
    private val yyyyMmHyphenFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .append(DateTimeFormatter.ofPattern("yyyy-MM", Locale.US))
        // pad default day-of-month as the date only contains the month
        .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
        .toFormatter()

    // 1970/01
    private val yyyyMmSlashPattern: Pattern = Pattern.compile("\\d{4}/\\d{2}")
    private val yyyyMmSlashFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .append(DateTimeFormatter.ofPattern("yyyy/MM", Locale.US))
        // pad default day-of-month as the date only contains the month
        .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
        .toFormatter()

    // Sat Jan 14 12:00:00 GMT+01:00 1970, Sat Jan 14 12:00:00 GMT-01:00 1970
    private val eMmmDdHMmSsZYyyyPattern: Pattern = Pattern.compile(
        "\\w{1,3} \\w{3} \\d{2} \\d{1,2}:\\d{2}:\\d{2} \\w{1,3}[+,-]\\d{2}:\\d{2} \\d{4}"
    )
    /**
     * Day and month names are parsed in English, whatever the default locale.
     */
    private val eMmmDdHMmSsZYyyyFormatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("E MMM dd H:mm:ss z yyyy", Locale.US)

    /**
     * Gives callers a Date with the text read as UTC wall-clock time, so '1970-01-01 00:00:00'
     * becomes Date(0).
     */
    @Throws(ParseException::class)
    public fun parseDate(str: String): Date {
        val millis: Long = parseStringMillis(str, ZoneOffset.UTC)
        return Date(millis)
    }

    /**
     * Each branch needs the whole string to match (matches(), not find()), so '2020-03-05' selects
     * only the yyyy-MM-dd branch, never the yyyy-MM one. A regex match checks shape only: a value
     * such as month 13 still fails in the formatter and surfaces as a ParseException from
     * parseOrThrow. Text that matches no regex throws a ParseException with error offset 1.
     */
    public fun parseStringMillis(
        str: String,
        zoneOffset: ZoneOffset
    ): Long =
        when {
            isoHyphenMillisZPattern.matcher(str).matches() ->
                parseDateTimeMillis(isoHyphenMillisZFormatter, str, isoHyphenMillisZPattern.pattern(), zoneOffset)
            isoSlashMillisZPattern.matcher(str).matches() ->
                parseDateTimeMillis(isoSlashMillisZFormatter, str, isoSlashMillisZPattern.pattern(), zoneOffset)
            isoHyphenMillisPattern.matcher(str).matches() ->
                parseDateTimeMillis(isoHyphenMillisFormatter, str, isoHyphenMillisPattern.pattern(), zoneOffset)
            isoSlashMillisPattern.matcher(str).matches() ->
                parseDateTimeMillis(isoSlashMillisFormatter, str, isoSlashMillisPattern.pattern(), zoneOffset)
            // Example: '2020-01-01T00:00:00.45Z' splits on the dot into '2020-01-01T00:00:00' and
            // '45Z'. The first part plus a literal Z goes through the seconds-Z formatter, and the
            // two digits add 45 * 10 = 450 ms.
            isoHyphenHundredthsZPattern.matcher(str).matches() -> {
                // parse up to the seconds, then add the two fraction digits
                val parts = str.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // The hundredths regex is passed rather than the seconds one; parseOrThrow uses it
                // only in its failure log, which then names the layout that matched.
                val millis = parseDateTimeMillis(
                    isoHyphenSecondsZFormatter,
                    parts[0] + "Z",
                    isoHyphenHundredthsZPattern.pattern(),
                    zoneOffset
                )
                // The regex allows exactly two digits before the Z, so substring(0, 2) drops the Z
                // and the added amount stays within 0..990 ms.
                val hundredths = parts[1].substring(0, 2)
                millis + hundredths.toLong() * 10
            }
            // Same steps as the hyphen branch above, using the slash seconds-Z formatter.
            isoSlashHundredthsZPattern.matcher(str).matches() -> {
                // parse up to the seconds, then add the two fraction digits
                val parts = str.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val millis = parseDateTimeMillis(
                    isoSlashSecondsZFormatter,
                    parts[0] + "Z",
                    isoSlashHundredthsZPattern.pattern(),
                    zoneOffset
                )
                val hundredths = parts[1].substring(0, 2)
                millis + hundredths.toLong() * 10
            }
            spacedHyphenSecondsPattern.matcher(str).matches() ->
                parseDateTimeMillis(
                    spacedHyphenSecondsFormatter,
                    str,
                    spacedHyphenSecondsPattern.pattern(),
                    zoneOffset
                )
            spacedSlashSecondsPattern.matcher(str).matches() ->
                parseDateTimeMillis(
                    spacedSlashSecondsFormatter,
                    str,
                    spacedSlashSecondsPattern.pattern(),
                    zoneOffset
                )
            isoHyphenSecondsZPattern.matcher(str).matches() ->
                parseDateTimeMillis(isoHyphenSecondsZFormatter, str, isoHyphenSecondsZPattern.pattern(), zoneOffset)
            isoSlashSecondsZPattern.matcher(str).matches() ->
                parseDateTimeMillis(isoSlashSecondsZFormatter, str, isoSlashSecondsZPattern.pattern(), zoneOffset)
            ddMmYyyyHyphenAmPmPattern.matcher(str).matches() ->
                parseDateTimeMillis(ddMmYyyyHyphenAmPmFormatter, str, ddMmYyyyHyphenAmPmPattern.pattern(), zoneOffset)
            ddMmYyyySlashAmPmPattern.matcher(str).matches() ->
                parseDateTimeMillis(
                    ddMmYyyySlashAmPmFormatter,
                    str,
                    ddMmYyyySlashAmPmPattern.pattern(),
                    zoneOffset
                )
            mmDdYyyyHyphenPattern.matcher(str).matches() ->
                parseDateOnlyMillis(mmDdYyyyHyphenFormatter, str, mmDdYyyyHyphenPattern.pattern(), zoneOffset)
            mmDdYyyySlashPattern.matcher(str).matches() ->
                parseDateOnlyMillis(mmDdYyyySlashFormatter, str, mmDdYyyySlashPattern.pattern(), zoneOffset)
            yyyyMmDdHyphenPattern.matcher(str).matches() ->
                parseDateOnlyMillis(yyyyMmDdHyphenFormatter, str, yyyyMmDdHyphenPattern.pattern(), zoneOffset)
            yyyyMmDdSlashPattern.matcher(str).matches() ->
                parseDateOnlyMillis(yyyyMmDdSlashFormatter, str, yyyyMmDdSlashPattern.pattern(), zoneOffset)
            yyyyMmHyphenPattern.matcher(str).matches() ->
                parseDateOnlyMillis(yyyyMmHyphenFormatter, str, yyyyMmHyphenPattern.pattern(), zoneOffset)
            yyyyMmSlashPattern.matcher(str).matches() ->
                parseDateOnlyMillis(yyyyMmSlashFormatter, str, yyyyMmSlashPattern.pattern(), zoneOffset)
            // Uses the date-only path, so only the calendar date from the parsed text is kept and
            // the result is the start of that day at the caller's offset.
            eMmmDdHMmSsZYyyyPattern.matcher(str).matches() ->
                parseDateOnlyMillis(eMmmDdHMmSsZYyyyFormatter, str, eMmmDdHMmSsZYyyyPattern.pattern(), zoneOffset)
            else ->
                throw ParseException("No date format could match the string date", 1)
        }

    /**
     * For layouts with a time of day, the text is read as a local date-time and pinned to
     * zoneOffset. The same string therefore gives millis that differ by exactly the offset between
     * two calls.
     */
    private fun parseDateTimeMillis(
        formatter: DateTimeFormatter,
        stringDate: String,
        pattern: String,
        zoneOffset: ZoneOffset
    ): Long =
        parseOrThrow(
            formatter, stringDate, pattern,
            { LocalDateTime.parse(stringDate, formatter).atZone(zoneOffset) }
        )

    /**
     * For date-only layouts, the result is midnight at zoneOffset: '1970-01-02' with UTC gives
     * 86400000.
     */
    private fun parseDateOnlyMillis(
        formatter: DateTimeFormatter,
        stringDate: String,
        pattern: String,
        zoneOffset: ZoneOffset
    ): Long =
        parseOrThrow(
            formatter, stringDate, pattern,
            { LocalDate.parse(stringDate, formatter).atStartOfDay(zoneOffset) }
        )

    /**
     * Runs the parse lambda and converts the resulting ZonedDateTime to epoch millis. A
     * DateTimeParseException is logged with the regex text, and a NumberFormatException with the
     * formatter's description. Both end in the same ParseException, while any other exception
     * propagates unchanged.
     */
    private fun parseOrThrow(
        formatter: DateTimeFormatter,
        stringDate: String,
        pattern: String,
        getZonedDateTime: () -> ZonedDateTime
    ): Long {
        try {
            return getZonedDateTime().toInstant().toEpochMilli()
        } catch (e: DateTimeParseException) {
            log.logMessage(
                TAG,
                "ERROR in stringDateToDate(), the regex couldn't match properly the date format, " +
                    "pattern=%s, date string=%s",
                pattern,
                stringDate,
                e
            )
        } catch (e: NumberFormatException) {
            log.logMessage(
                TAG,
                "ERROR in stringDateToDate(), date string=%s couldn't be parsed properly, " +
                    "SimpleDateFormat pattern=%s",
                stringDate,
                formatter.toString(),
                e
            )
        }
        // Reached only after one of the catches has logged. This ParseException does not carry the
        // caught exception, so its cause is visible only in the log.
        throw ParseException("Couldn't parse the string date properly", 1)
    }

    @Suppress("MagicNumber")
    companion object {

        /**
         * KClass.simpleName is nullable, hence String?.
         */
        private val TAG: String? = StringToDateConverter::class.simpleName

        /**
         * Formats in the isoHyphenMillisZ layout after shifting the instant to zoneOffset, with
         * the Z written literally: Date(0) with +01:00 gives '1970-01-01T01:00:00.000Z'. Parsing
         * that string back through parseStringMillis with the same offset returns 0. A new
         * formatter is built on each call.
         */
        @JvmStatic
        public fun formatDate(date: Date, zoneOffset: ZoneId): String =
            DateTimeFormatterBuilder()
                .append(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", Locale.US))
                .parseDefaulting(ChronoField.DAY_OF_MONTH, 1L)
                .toFormatter()
                .format(date.toInstant().atZone(zoneOffset).toLocalDateTime())
    }
}
