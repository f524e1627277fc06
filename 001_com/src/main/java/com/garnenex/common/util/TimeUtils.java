package com.garnenex.common.util;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.garnenex.common.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * TimeUtils is the utility class for Date and Time manipulation, e.g. format, conversion, etc.
 */
public class TimeUtils {
    /**
     * Fixed durations in milliseconds. MONTH is 30 days (30 × 86,400,000) and YEAR is 365 days,
     * with no calendar awareness.
     */
    public static final long DAY = 86400000L;
    public static final long HOUR = 3600000L;
    public static final String ISO_8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    public static final long MINUTE = 60000L;
    public static final long MONTH = 2592000000L;
    public static final long SECOND = 1000L;
    public static final long WEEK = 604800000L;
    public static final long YEAR = 31536000000L;

    /**
     * Format the difference between given and current {@link Date} as time elapsed, e.g. 2 hours ago, etc.
     *
     * @param context A {@link Context}
     * @param since   The {@link Date} to format
     * @return The formatted {@link Date} as String
     */
    @NonNull
    public static String timeSince(@NonNull Context context, @NonNull Date since) {
        // Measures up to the current time.
        return timeSince(context, since, new Date());
    }

    /**
     * Format the difference between given two instances of {@link Date} as time elapsed, e.g. 2 hours ago, etc.
     *
     * @param context A {@link Context}
     * @param since   The {@link Date} to format
     * @param until   A {@link Date}
     * @return The formatted {@link Date} as String
     */
    @NonNull
    public static String timeSince(@NonNull Context context, @NonNull Date since, @NonNull Date until) {
        long millisSince = until.getTime() - since.getTime();
        // Differences under one second give the unknown string. This includes a since that lies
        // after until. For example, 59,999 ms falls in the seconds branch and shows 59.
        return millisSince >= 1000L ?
                TimeUtils.humanFormatTime(context, millisSince, context.getString(R.string.md_time_ago)) :
                context.getString(R.string.md_unknown);
    }

    /**
     * Only static members; never instantiated.
     */
    private TimeUtils() {
    }

    /**
     * Format the given {@link GregorianCalendar} with the desired pattern.
     *
     * @param cal     The {@link GregorianCalendar} to format
     * @param pattern A pattern, e.g. yyyy-MM-dd H:m:s
     * @return A formatted {@link String}
     */
    @NonNull
    public static String format(GregorianCalendar cal, String pattern) {
        Date issueDate = cal.getTime();
        DateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        // Without this, SimpleDateFormat would use the default time zone, and GMT calendars would
        // print local wall time.
        formatter.setTimeZone(cal.getTimeZone());
        return formatter.format(issueDate);
    }

    /**
     * Append the given quantity and tail to the given {@link StringBuilder}.
     *
     * @param builder     A {@link StringBuilder}
     * @param prefix      The prefix will appear before the given quantity
     * @param quantity    An int to represent the quantity
     * @param tail        The unit when given quantity is one
     * @param tails       The unit when given quantity is not one
     * @param defaultUnit True to append even if the given quantity is zero or less
     * @return A boolean to indicate whether string is appended or not
     */
    public static boolean appendQuantityWithUnit(@NonNull StringBuilder builder, String prefix,
                                                 int quantity, String tail, String tails, boolean defaultUnit) {
        // A zero or negative quantity is skipped unless defaultUnit is set. When it is written,
        // only exactly 1 takes the singular tail, so 0 and negatives use the plural one.
        if ((quantity <= 0) && !defaultUnit) {
            return false;
        }

        builder.append(prefix);
        builder.append(quantity);
        builder.append(" ");
        if (quantity == 1) {
            builder.append(tail);
        } else {
            builder.append(tails);
        }
        return true;
    }

    /**
     * End of day, the given number of days earlier.
     *
     * @param minutesAgo An int for days earlier.
     * @return A long of timestamp.
     */
    public static long endOfDay(int minutesAgo) {
        Calendar cal = Calendar.getInstance();
        // The argument counts days, whatever its name. Calendar.add rolls month and year as
        // needed, and a negative value moves forward.
        cal.add(Calendar.DAY_OF_MONTH, -minutesAgo);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        // Year, month and day are read before clear() wipes every field. The time zone is kept, so
        // the result is 23:59:59.000 local time, not .999.
        cal.clear();
        cal.set(year, month, day, 23, 59, 59);
        return cal.getTimeInMillis();
    }

    /**
     * Format to human readable time.
     *
     * @param elapsedMillis millis elapsed
     * @param unit          The unit to use
     * @param unitLabelSingular The unit label to use
     * @param unitLabelPlural singular or plural units label
     * @param format        The format to use
     * @return A {@link String} of formatted message
     */
    public static String formatAsTimeUnit(long elapsedMillis, @NonNull TimeUnit unit, String unitLabelSingular, String unitLabelPlural,
                                   String format) {
        // Conversion truncates, and only exactly 1 takes the singular label. For example, 119,999
        // ms in MINUTES gives 1, which uses the singular label. 120,000 ms gives 2, which uses the
        // plural label.
        int elapsedUnits = (int) unit.convert(elapsedMillis, TimeUnit.MILLISECONDS);
        if (elapsedUnits == 1) {
            return format.replace("{radix}", String.valueOf(elapsedUnits)).replace("{units}", unitLabelSingular);
        } else {
            return format.replace("{radix}", String.valueOf(elapsedUnits)).replace("{units}", unitLabelPlural);
        }
    }

    /**
     * Get the relatively friendly day string for the given day: today, tomorrow or the day of week.
     *
     * @param context    A {@link Context}
     * @param timestamps A long of day timestamps
     * @return A {@link String}
     */
    public static String futureDay(@NonNull Context context, long timestamps) {
        Calendar longDate = Calendar.getInstance();
        longDate.setTimeInMillis(timestamps);
        Calendar today = Calendar.getInstance();
        today.setTime(new Date()); //Today
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTime(new Date()); //Tomorrow
        // Calendar.add rolls over the year, so a Dec 31 today gives a tomorrow of Jan 1 in the
        // next year. That is why year and day of year are compared together.
        tomorrow.add(Calendar.DATE, 1);

        if ((longDate.get(Calendar.YEAR) == today.get(Calendar.YEAR))
                && (longDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR))) {
            //within today
            return context.getString(R.string.md_today);
        }

        if ((longDate.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR))
                && (longDate.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR))) {
            //within tomorrow
            return context.getString(R.string.md_tomorrow);
        }

        //use day of week
        return longDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    }

    /**
     * Get the {@link Calendar} instance with timestamps and time offset in hours.
     *
     * @param timeStamp    A long of epoch
     * @param offsetInHour The offset in hours added to the timestamp
     * @return A {@link Calendar}
     */
    @NonNull
    public static Calendar getCalendar(long timeStamp, int offsetInHour) {
        // Shifts the instant by the offset and reads it in GMT, so the fields show the wall time
        // at that offset. For example, offset 2 makes 10:00 GMT read as 12:00. getTimeInMillis()
        // of the result is the shifted value, not the original instant.
        Calendar timeZone = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        timeZone.setTimeInMillis(timeStamp + HOUR * offsetInHour);
        return timeZone;
    }

    /**
     * Get the current time in GMT/UTC format.
     *
     * @return A {@link String} formatted according to GMT/UTC format.
     */
    @NonNull
    public static String getCurrentGmtFormatted() {
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        GregorianCalendar currentTime = new GregorianCalendar(timeZone);
        // The pattern does not pad hour, minute or second, so the output looks like 9:5:7. GMT
        // comes from the calendar through format().
        return format(currentTime, "yyyy-MM-dd H:m:s") + " UTC";
    }

    /**
     * Get the formatted date with given timestamp in GMT/UTC format.
     *
     * @param timeStamp The timestamp to reformat
     * @return A {@link String}
     */
    @NonNull
    public static String getGmtFormatted(long timeStamp) {
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        GregorianCalendar currentTime = new GregorianCalendar(timeZone);
        currentTime.setTimeInMillis(timeStamp);
        return format(currentTime, "yyyy-MM-dd H:m:s") + " UTC";
    }

    /**
     * Get the formatted date in local timezone.
     *
     * @param timeStamp The timestamps to format
     * @param format    The format to follow
     * @return A formatted {@link String}
     */
    @NonNull
    public static String getLocalFormatted(long timeStamp, String format) {
        // Uses the default time zone, so the output is in local wall time.
        GregorianCalendar currentTime = new GregorianCalendar();
        currentTime.setTimeInMillis(timeStamp);
        return format(currentTime, format);
    }

    /**
     * Get current local time in given format.
     *
     * @param format The format to follow
     * @return A formatted {@link String}
     */
    @NonNull
    public static String getLocalTime(String format) {
        GregorianCalendar currentTime = new GregorianCalendar(TimeZone.getDefault());
        return format(currentTime, format);
    }

    /**
     * Get mid night time.
     *
     * @return A {@link Date} to represent the MidNight time
     */
    @NonNull
    public static Date getMidNightTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        // Uses HOUR_OF_DAY rather than HOUR, so an afternoon call does not leave the PM half set.
        // The result is today's 00:00:00.000 in local time.
        c.set(Calendar.HOUR_OF_DAY, 0);
        return c.getTime();
    }

    /**
     * Get {@link SimpleDateFormat} with local locale and given format.
     *
     * @param formatter Date format in string
     * @return A formatted {@link SimpleDateFormat}
     */
    @NonNull
    public static SimpleDateFormat getSimpleDateWithLocale(String formatter) {
        // A new formatter on every call. The default locale decides digits and names.
        Locale locale = Locale.getDefault();
        return new SimpleDateFormat(formatter, locale);
    }

    /**
     * Format the difference between given two instances of {@link Date} as time elapsed, e.g. 2 hours ago, etc.
     *
     * @param ctx   A {@link Context}
     * @param from  A {@link Date} from time
     * @param until A {@link Date} until time
     * @return The formatted {@link Date} as String
     */
    @NonNull
    public static String humanFormatDateTimeSince(@NonNull Context ctx, @NonNull Date from, @NonNull Date until) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(until);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(from);

        long millis = c1.getTimeInMillis() - c2.getTimeInMillis();
        // A from after until gives an empty string, and under one second gives the "now" string.
        if (millis < 0) {
            return "";
        }
        if (millis < 1000L) {
            return ctx.getString(R.string.md_now);
        }

        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.setTimeInMillis(c1.getTimeInMillis());
        yesterdayCal.add(Calendar.DAY_OF_MONTH, -1);

        // Within 24 hours, a from whose day of month matches the day before until is shown as
        // yesterday at its short time. Otherwise it is shown as elapsed time. For example, from
        // 23:30 and until 01:00 the next day is 1.5 hours apart and shows yesterday. Beyond 24
        // hours the date and time are both shown.
        if (millis <= 86400000L) {
            if (yesterdayCal.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)) {
                @SuppressWarnings("MagicConstant")
                DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
                // Fills the {day} and {hour} placeholders of the md_day_at string.
                return ctx.getString(R.string.md_day_at)
                        .replace("{day}", ctx.getString(R.string.md_yesterday))
                        .replace("{hour}", df.format(c2.getTime()));
            } else {
                return TimeUtils.humanFormatTime(ctx, millis, ctx.getString(R.string.md_time_ago));
            }
        } else {
            String dayFormat = ctx.getString(R.string.md_day_at);
            @SuppressWarnings("MagicConstant")
            DateFormat dayFormatter = DateFormat.getDateInstance(DateFormat.SHORT);
            @SuppressWarnings("MagicConstant")
            DateFormat hourFormatter = DateFormat.getTimeInstance(DateFormat.SHORT);
            return dayFormat
                    .replace("{day}", dayFormatter.format(c2.getTime()))
                    .replace("{hour}", hourFormatter.format(c2.getTime()));
        }
    }

    /**
     * Format to human readable date time today format.
     *
     * @param context    A {@link Context}
     * @param timestamps A long of day timestamps
     * @return A formatted {@link String}
     */
    @NonNull
    public static String humanFormatDateTimeToday(@NonNull Context context, long timestamps) {
        StringBuilder stringBuilder = new StringBuilder();
        // Time first, then a space, then the day part.
        stringBuilder.append(DateUtils.formatDateTime(context, timestamps, DateUtils.FORMAT_SHOW_TIME));
        stringBuilder.append(" ");

        // DateUtils.isToday checks against the current time in the device's time zone. Other days
        // show a numeric date after the time.
        if (DateUtils.isToday(timestamps)) {
            stringBuilder.append(context.getString(R.string.md_today));
        } else {
            stringBuilder.append(DateUtils.formatDateTime(context, timestamps, DateUtils.FORMAT_NUMERIC_DATE));
        }
        return stringBuilder.toString();
    }

    /**
     * Format to human readable hour:minutes format.
     *
     * @param ctx    A {@link Context}
     * @param millis A long of millis elapsed from current
     * @return A formatted {@link String}
     */
    @NonNull
    public static String humanFormatHourMinute(@NonNull Context ctx, long millis) {
        StringBuilder sb = new StringBuilder();
        int hours = (int) TimeUnit.HOURS.convert(millis, TimeUnit.MILLISECONDS);
        // Minutes are taken from the remainder after whole hours. For example, 5,400,000 ms gives
        // 1 hour and 30 minutes.
        int minutes = (int) TimeUnit.MINUTES.convert(millis - hours * HOUR, TimeUnit.MILLISECONDS);

        // When hours were written, minutes follow after a space only if positive. With no hours,
        // minutes are written even when 0 (defaultUnit true), so the result is never empty.
        if (appendQuantityWithUnit(sb, "", hours,
                ctx.getString(R.string.md_hour),
                ctx.getString(R.string.md_hours),
                false)) {
            appendQuantityWithUnit(sb, " ", minutes,
                    ctx.getString(R.string.md_minute),
                    ctx.getString(R.string.md_minutes),
                    false);
        } else {
            appendQuantityWithUnit(sb, "", minutes,
                    ctx.getString(R.string.md_minute),
                    ctx.getString(R.string.md_minutes),
                    true);
        }
        return sb.toString();
    }

    /**
     * Format to human readable hour:minutes short format.
     *
     * @param ctx    A {@link Context}
     * @param millis A long of millis elapsed from current
     * @return A formatted {@link String}
     */
    @NonNull
    public static String humanFormatHourMinuteShort(@NonNull Context ctx, long millis) {
        int hours = (int) TimeUnit.HOURS.convert(millis, TimeUnit.MILLISECONDS);
        int minutes = (int) TimeUnit.MINUTES.convert(millis - hours * HOUR, TimeUnit.MILLISECONDS);
        // Subtracting only the minutes is enough here, because seconds is read only in the branch
        // where hours and minutes are both 0. For example, 45,000 ms gives 45 with the seconds
        // suffix.
        int seconds = (int) TimeUnit.SECONDS.convert(millis - minutes * MINUTE, TimeUnit.MILLISECONDS);

        StringBuilder time = new StringBuilder();
        // With no hours, the output shows minutes if there are any, otherwise seconds. Once hours
        // are present, minutes are appended only when positive and seconds are dropped. For
        // example, 3,660,000 ms gives 1 hour and 1 minute.
        if (minutes == 0 && hours == 0) {
            time.append(seconds).append(ctx.getString(R.string.md_second_prefix));
        } else if (minutes > 0 && hours == 0) {
            time.append(minutes).append(ctx.getString(R.string.md_minute_prefix));
        } else {
            time.append(hours).append(ctx.getString(R.string.md_hour_prefix));
            if (minutes > 0) {
                time.append(" ").append(minutes).append(ctx.getString(R.string.md_minute_prefix));
            }
        }
        return time.toString();
    }

    /**
     * Format to human readable time in a given format.
     *
     * @param ctx    A {@link Context}
     * @param millis A long of millis elapsed from current
     * @param format The format to use
     * @return A formatted {@link String}
     */
    public static String humanFormatTime(@NonNull Context ctx, long millis, String format) {
        // Picks the largest unit whose threshold millis has reached, so the number shown is always
        // at least 1 for millis of 1000 or more. MONTH and YEAR are fixed at 30 and 365 days. For
        // example, 90,000 ms gives 1 minute, 47 hours gives 1 day, and 29 days gives 4 weeks.
        if (millis < MINUTE) {
            return formatAsTimeUnit(millis, TimeUnit.SECONDS,
                    ctx.getString(R.string.md_second),
                    ctx.getString(R.string.md_seconds),
                    format);
        } else if (millis < HOUR) {
            return formatAsTimeUnit(millis, TimeUnit.MINUTES,
                    ctx.getString(R.string.md_minute),
                    ctx.getString(R.string.md_minutes),
                    format);
        } else if (millis < DAY) {
            return formatAsTimeUnit(millis, TimeUnit.HOURS,
                    ctx.getString(R.string.md_hour),
                    ctx.getString(R.string.md_hours),
                    format);
        } else if (millis < WEEK) {
            return formatAsTimeUnit(millis, TimeUnit.DAYS,
                    ctx.getString(R.string.md_day),
                    ctx.getString(R.string.md_days),
                    format);
        } else if (millis < MONTH) {
            return formatAsTimeUnit(millis, TimeUnit.WEEKS,
                    ctx.getString(R.string.md_week),
                    ctx.getString(R.string.md_weeks),
                    format);
        } else if (millis < YEAR) {
            return formatAsTimeUnit(millis, TimeUnit.MONTHS,
                    ctx.getString(R.string.md_month),
                    ctx.getString(R.string.md_months),
                    format);
        }
        return formatAsTimeUnit(millis, TimeUnit.YEARS,
                ctx.getString(R.string.md_year),
                ctx.getString(R.string.md_years),
                format);
    }

    /**
     * Return start of day, the given number of days earlier.
     *
     * @param minutesAgo An int for days earlier.
     * @return A long of timestamp.
     */
    public static long startOfDay(int minutesAgo) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -minutesAgo);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        // Year, month and day are read before clear() wipes the fields. The result is 00:00:00.000
        // in the default time zone.
        cal.clear();
        cal.set(year, month, day, 0, 0, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Get start of day from the provided timestamps.
     *
     * @param timestamps A long of timestamps to provide.
     * @return A long of timestamp.
     */
    public static long startOfDayFromLong(long timestamps) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamps);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        // Drops the time of day from the given instant: the result is midnight at the start of
        // that local date.
        cal.clear();
        cal.set(year, month, day, 0, 0, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Format the {@link Date} displayed in UTC
     * must come in already in UTC format (e.g. no local time zone)
     *
     * @param ctx   A {@link Context} instance
     * @param since The {@link Date} to format <b>already in UTC</b>
     * @return The formatted {@link Date} as String
     */
    @NonNull
    public static String timeSinceUtc(Context ctx, Date since) {
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        GregorianCalendar utcTime = new GregorianCalendar(timeZone);
        // Delegates with the calendar's current instant as the until time.
        return timeSince(ctx, since, utcTime.getTime());
    }

    /**
     * WeekInYear ago based on the given timestamps.
     *
     * @param timestamps A long of day timestamps
     * @return An int of week year ago.
     */
    public static int weeksInYearAgo(long timestamps) {
        // Both instants are normalized to the start of their local day before comparing.
        // WEEK_OF_YEAR follows the default locale's first day of week, so the result can differ
        // between locales.
        long start = startOfDay(0);
        long other = startOfDayFromLong(timestamps);
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(start);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(other);
        // A positive result means the timestamp falls in an earlier week.
        return c1.get(Calendar.WEEK_OF_YEAR) - c2.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * TimeUnit time duration.
     */
    public enum TimeUnit {
        NANOSECONDS {
            public long toNanos(long d) {
                return d;
            }

            public long toMicros(long d) {
                return d / 1000;
            }

            public long toMillis(long d) {
                return d / 1000000;
            }

            public long toSeconds(long d) {
                return d / 1000000000;
            }

            public long toMinutes(long d) {
                return d / 60000000000L;
            }

            public long toHours(long d) {
                return d / 3600000000000L;
            }

            public long toDays(long d) {
                return d / 86400000000000L;
            }

            public long toWeeks(long d) {
                return d / 604800000000000L;
            }

            public long toMonths(long d) {
                return d / 2592000000000000L;
            }

            public long toYears(long d) {
                return d / 31536000000000000L;
            }

            // Nanoseconds left over after whole milliseconds. For example, d = 1,500,000 ns gives
            // m = 1 ms and 1,500,000 - 1,000,000 = 500,000. The result fits an int because it is
            // always below one million.
            public int excessNanos(long d, long m) {
                return (int) (d - (m * 1000000));
            }

            // The target unit's convert asks the source unit for its toX. For example,
            // HOURS.convert(90, MINUTES) calls MINUTES.toHours(90) and yields 1.
            public long convert(long sourceDuration, TimeUnit sourceUnit) {
                return sourceUnit.toNanos(sourceDuration);
            }
        },
        MICROSECONDS {
            public long toNanos(long d) {
                return multiplyClamped(d, 1000L, Long.MAX_VALUE / 1000);
            }

            public long toMicros(long d) {
                return d;
            }

            public long toMillis(long d) {
                return d / 1000;
            }

            public long toSeconds(long d) {
                return d / 1000000;
            }

            public long toMinutes(long d) {
                return d / 60000000;
            }

            public long toHours(long d) {
                return d / 3600000000L;
            }

            public long toDays(long d) {
                return d / 86400000000L;
            }

            public long toWeeks(long d) {
                return d / 604800000000L;
            }

            public long toMonths(long d) {
                return d / 2592000000000L;
            }

            public long toYears(long d) {
                return d / 31536000000000L;
            }

            // d is in microseconds, so it is scaled to nanoseconds before the whole milliseconds
            // are removed. For example, d = 1500 and m = 1 gives 1,500,000 - 1,000,000 = 500,000.
            public int excessNanos(long d, long m) {
                return (int) ((d * 1000L) - (m * 1000000L));
            }

            public long convert(long sourceDuration, TimeUnit sourceUnit) {
                return sourceUnit.toMicros(sourceDuration);
            }
        },
        MILLISECONDS {
            public long toNanos(long d) {
                return multiplyClamped(d, 1000000L, Long.MAX_VALUE / 1000000);
            }

            public long toMicros(long d) {
                return multiplyClamped(d, 1000L, Long.MAX_VALUE / 1000);
            }

            public long toMillis(long d) {
                return d;
            }

            public long toSeconds(long d) {
                return d / 1000;
            }

            public long toMinutes(long d) {
                return d / 60000;
            }

            public long toHours(long d) {
                return d / 3600000;
            }

            public long toDays(long d) {
                return d / 86400000;
            }

            public long toWeeks(long d) {
                return d / 604800000;
            }

            public long toMonths(long d) {
                return d / 2592000000L;
            }

            public long toYears(long d) {
                return d / 31536000000L;
            }

            public int excessNanos(long d, long m) {
                return 0;
            }

            public long convert(long sourceDuration, TimeUnit sourceUnit) {
                return sourceUnit.toMillis(sourceDuration);
            }
        },
        SECONDS {
            public long toNanos(long d) {
                return multiplyClamped(d, 1000000000L, Long.MAX_VALUE / 1000000000);
            }

            public long toMicros(long d) {
                return multiplyClamped(d, 1000000L, Long.MAX_VALUE / 1000000);
            }

            public long toMillis(long d) {
                return multiplyClamped(d, 1000L, Long.MAX_VALUE / 1000);
            }

            public long toSeconds(long d) {
                return d;
            }

            public long toMinutes(long d) {
                return d / 60;
            }

            public long toHours(long d) {
                return d / 3600;
            }

            public long toDays(long d) {
                return d / 86400;
            }

            public long toWeeks(long d) {
                return d / 604800;
            }

            public long toMonths(long d) {
                return d / 2592000;
            }

            public long toYears(long d) {
                return d / 31536000;
            }

            public int excessNanos(long d, long m) {
                return 0;
            }

            public long convert(long sourceDuration, TimeUnit sourceUnit) {
                return sourceUnit.toSeconds(sourceDuration);
            }
        },
        MINUTES {
            public long toNanos(long d) {
                return multiplyClamped(d, 60000000000L, Long.MAX_VALUE / 60000000000L);
            }

            public long toMicros(long d) {
                return multiplyClamped(d, 60000000L, Long.MAX_VALUE / 60000000);
            }

            public long toMillis(long d) {
                return multiplyClamped(d, 60000L, Long.MAX_VALUE / 60000);
            }

            public long toSeconds(long d) {
                return multiplyClamped(d, 60L, Long.MAX_VALUE / 60);
            }

            public long toMinutes(long d) {
                return d;
            }

            public long toHours(long d) {
                return d / 60;
            }

            public long toDays(long d) {
                return d / 1440;
            }

            public long toWeeks(long d) {
                return d / 10080;
            }

            public long toMonths(long d) {
                return d / 43200;
            }

            public long toYears(long d) {
                return d / 525600;
            }

            public int excessNanos(long d, long m) {
                return 0;
            }

            public long convert(long sourceDuration, TimeUnit sourceUnit) {
                return sourceUnit.toMinutes(sourceDuration);
            }
        },
        HOURS {
            public long toNanos(long d) {
                return multiplyClamped(d, 3600000000000L, Long.MAX_VALUE / 3600000000000L);
            }

            public long toMicros(long d) {
                return multiplyClamped(d, 3600000000L, Long.MAX_VALUE / 3600000000L);
            }

            public long toMillis(long d) {
                return multiplyClamped(d, 3600000L, Long.MAX_VALUE / 3600000);
            }

            public long toSeconds(long d) {
                return multiplyClamped(d, 3600L, Long.MAX_VALUE / 3600);
            }

            public long toMinutes(long d) {
                return multiplyClamped(d, 60L, Long.MAX_VALUE / 60);
            }

            public long toHours(long d) {
                return d;
            }

            public long toDays(long d) {
                return d / 24;
            }

            public long toWeeks(long d) {
                return d / 168;
            }

            public long toMonths(long d) {
                return d / 720;
            }

            public long toYears(long d) {
                return d / 8760;
            }

            public int excessNanos(long d, long m) {
                return 0;
            }

            public long convert(long sourceDuration, TimeUnit sourceUnit) {
                return sourceUnit.toHours(sourceDuration);
            }
        },
        DAYS {
            public long toNanos(long d) {
                return multiplyClamped(d, 86400000000000L, Long.MAX_VALUE / 86400000000000L);
            }

            public long toMicros(long d) {
                return multiplyClamped(d, 86400000000L, Long.MAX_VALUE / 86400000000L);
            }

            public long toMillis(long d) {
                return multiplyClamped(d, 86400000L, Long.MAX_VALUE / 86400000);
            }

            public long toSeconds(long d) {
                return multiplyClamped(d, 86400L, Long.MAX_VALUE / 86400);
            }

            public long toMinutes(long d) {
                return multiplyClamped(d, 1440L, Long.MAX_VALUE / 1440);
            }

            public long toHours(long d) {
                return multiplyClamped(d, 24L, Long.MAX_VALUE / 24);
            }

            public long toDays(long d) {
                return d;
            }

            public long toWeeks(long d) {
                return d / 7;
            }

            public long toMonths(long d) {
                return d / 30;
            }

            public long toYears(long d) {
                return d / 365;
            }

            public int excessNanos(long d, long m) {
                return 0;
            }

            public long convert(long sourceDuration, TimeUnit sourceUnit) {
                return sourceUnit.toDays(sourceDuration);
            }
        },
        WEEKS {
            public long toNanos(long d) {
                return multiplyClamped(d, 604800000000000L, Long.MAX_VALUE / 604800000000000L);
            }

            public long toMicros(long d) {
                return multiplyClamped(d, 604800000000L, Long.MAX_VALUE / 604800000000L);
            }

            public long toMillis(long d) {
                return multiplyClamped(d, 604800000L, Long.MAX_VALUE / 604800000);
            }

            public long toSeconds(long d) {
                return multiplyClamped(d, 604800L, Long.MAX_VALUE / 604800);
            }

            public long toMinutes(long d) {
                return multiplyClamped(d, 10080L, Long.MAX_VALUE / 10080);
            }

            public long toHours(long d) {
                return multiplyClamped(d, 168L, Long.MAX_VALUE / 168);
            }

            public long toDays(long d) {
                return multiplyClamped(d, 7L, Long.MAX_VALUE / 7);
            }

            public long toWeeks(long d) {
                return d;
            }

            public long toMonths(long d) {
                return d / 4;
            }

            public long toYears(long d) {
                return d / 52;
            }

            public int excessNanos(long d, long m) {
                return 0;
            }

            public long convert(long sourceDuration, TimeUnit sourceUnit) {
                return sourceUnit.toWeeks(sourceDuration);
            }
        },
        MONTHS {
            public long toNanos(long d) {
                return multiplyClamped(d, 2592000000000000L, Long.MAX_VALUE / 2592000000000000L);
            }

            public long toMicros(long d) {
                return multiplyClamped(d, 2592000000000L, Long.MAX_VALUE / 2592000000000L);
            }

            public long toMillis(long d) {
                return multiplyClamped(d, 2592000000L, Long.MAX_VALUE / 2592000000L);
            }

            public long toSeconds(long d) {
                return multiplyClamped(d, 2592000L, Long.MAX_VALUE / 2592000);
            }

            public long toMinutes(long d) {
                return multiplyClamped(d, 43200L, Long.MAX_VALUE / 43200);
            }

            public long toHours(long d) {
                return multiplyClamped(d, 720L, Long.MAX_VALUE / 720);
            }

            public long toDays(long d) {
                return multiplyClamped(d, 30L, Long.MAX_VALUE / 30);
            }

            public long toMonths(long d) {
                return d;
            }

            public long toWeeks(long d) {
                return multiplyClamped(d, 4L, Long.MAX_VALUE / 4);
            }

            public long toYears(long d) {
                return d / 12;
            }

            public int excessNanos(long d, long m) {
                return 0;
            }

            public long convert(long sourceDuration, TimeUnit sourceUnit) {
                return sourceUnit.toMonths(sourceDuration);
            }
        },
        YEARS {
            public long toNanos(long d) {
                return multiplyClamped(d, 31536000000000000L, Long.MAX_VALUE / 31536000000000000L);
            }

            public long toMicros(long d) {
                return multiplyClamped(d, 31536000000000L, Long.MAX_VALUE / 31536000000000L);
            }

            public long toMillis(long d) {
                return multiplyClamped(d, 31536000000L, Long.MAX_VALUE / 31536000000L);
            }

            public long toSeconds(long d) {
                return multiplyClamped(d, 31536000L, Long.MAX_VALUE / 31536000);
            }

            public long toMinutes(long d) {
                return multiplyClamped(d, 525600L, Long.MAX_VALUE / 525600);
            }

            public long toHours(long d) {
                return multiplyClamped(d, 8760L, Long.MAX_VALUE / 8760);
            }

            public long toDays(long d) {
                return multiplyClamped(d, 365L, Long.MAX_VALUE / 365);
            }

            public long toWeeks(long d) {
                return multiplyClamped(d, 52L, Long.MAX_VALUE / 52);
            }

            public long toMonths(long d) {
                return multiplyClamped(d, 12L, Long.MAX_VALUE / 12);
            }

            public long toYears(long d) {
                return d;
            }

            public int excessNanos(long d, long m) {
                return 0;
            }

            public long convert(long sourceDuration, TimeUnit sourceUnit) {
                return sourceUnit.toYears(sourceDuration);
            }
        };

        /**
         * Multiply the given duration by the factor, clamping the result to
         * {@link Long#MAX_VALUE} or {@link Long#MIN_VALUE} when the duration exceeds the overflow bound.
         *
         * @param duration The given duration
         * @param factor   The factor to multiplied
         * @param overflow The largest duration that can be multiplied without overflow
         * @return A long to record the new duration
         */
        public static long multiplyClamped(long duration, long factor, long overflow) {
            // Clamps instead of letting the product wrap: any duration above the bound saturates
            // to Long.MAX_VALUE and any below its negation to Long.MIN_VALUE. The bound passed is
            // always Long.MAX_VALUE divided by the factor, so a duration equal to it still
            // multiplies exactly. For example, MINUTES.toMillis(Long.MAX_VALUE / 60000 + 1)
            // returns Long.MAX_VALUE rather than a negative number.
            if (duration > overflow)
                return Long.MAX_VALUE;
            if (duration < -overflow)
                return Long.MIN_VALUE;
            return duration * factor;
        }

        /**
         * Abstract method for subclasses to implement the excess nanoseconds.
         *
         * @param d The given duration
         * @param m The given duration converted to milliseconds
         * @return An int to represent the excess nanoseconds
         */
        public abstract int excessNanos(long d, long m);

        /**
         * Custom implementation from the sub class.
         *
         * @param sourceDuration The source duration, e.g. 60
         * @param sourceUnit     The source time unit, e.g. MINUTES
         * @return A long representing the convert duration
         */
        public long convert(long sourceDuration, TimeUnit sourceUnit) {
            // Each constant overrides this and every toX method below. The throwing body is
            // reached only by a constant that leaves one of them out.
            throw new AbstractMethodError();
        }

        /**
         * Abstract method for subclasses to implement days.
         *
         * @param d The given duration to convert
         * @return A long to represent the result
         */
        public long toDays(long d) {
            throw new AbstractMethodError();
        }

        /**
         * Abstract method for subclasses to implement hours.
         *
         * @param d The given duration to convert
         * @return A long to represent the result
         */
        public long toHours(long d) {
            throw new AbstractMethodError();
        }

        /**
         * Abstract method for subclasses to implement microseconds.
         *
         * @param d The given duration
         * @return A long to represent the result
         */
        public long toMicros(long d) {
            throw new AbstractMethodError();
        }

        /**
         * Abstract method for subclasses to implement milliseconds.
         *
         * @param d The given duration
         * @return A long to represent the result
         */
        public long toMillis(long d) {
            throw new AbstractMethodError();
        }

        /**
         * Abstract method for subclasses to implement minutes.
         *
         * @param d The given duration
         * @return A long to represent the result
         */
        public long toMinutes(long d) {
            throw new AbstractMethodError();
        }

        /**
         * Abstract method for subclasses to implement months.
         *
         * @param d The given duration
         * @return A long to represent the result
         */
        public long toMonths(long d) {
            throw new AbstractMethodError();
        }

        /**
         * Abstract method for subclasses to implement nanoseconds.
         *
         * @param d The given duration
         * @return A long to represent the result
         */
        public long toNanos(long d) {
            throw new AbstractMethodError();
        }

        /**
         * Abstract method for subclasses to implement seconds.
         *
         * @param d The given duration
         * @return A long to represent the result
         */
        public long toSeconds(long d) {
            throw new AbstractMethodError();
        }

        /**
         * Abstract method for subclasses to implement weeks.
         *
         * @param d The given duration
         * @return A long to represent the result
         */
        public long toWeeks(long d) {
            throw new AbstractMethodError();
        }

        /**
         * Abstract method for subclasses to implement years.
         *
         * @param d The given duration
         * @return A long to represent the result
         */
        public long toYears(long d) {
            throw new AbstractMethodError();
        }

        /**
         * Sleep the current thread for the given timeout expressed in this unit of time.
         *
         * @param timeout The timeout
         * @throws InterruptedException InterruptedException
         */
        public void sleep(long timeout) throws InterruptedException {
            // A zero or negative timeout returns at once without sleeping. Otherwise the timeout
            // is split into whole milliseconds plus the leftover nanoseconds, because
            // Thread.sleep(long, int) takes them separately. For example, MICROSECONDS.sleep(1500)
            // sleeps 1 ms and 500,000 ns. For units of a millisecond or coarser, excessNanos is 0.
            if (timeout > 0) {
                long ms = toMillis(timeout);
                int ns = excessNanos(timeout, ms);
                Thread.sleep(ms, ns);
            }
        }
    }
}
