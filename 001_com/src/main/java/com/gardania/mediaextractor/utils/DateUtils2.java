/*
 * Converts between epoch milliseconds, date strings and clock-style durations, and handles weekday
 * arithmetic. The timestamp parsers and formatters share a convention: a date with no year is
 * stored with year 1604. parseTimestamp writes that year and formatDate recognises it to print
 * "--MM-dd" again. Most methods catch their own exceptions and return a fallback (null, 0 or the
 * input unchanged) instead of throwing.
 */
package com.gardania.mediaextractor.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The Class DateUtils2.
 */
public class DateUtils2 {

	@SuppressLint("SimpleDateFormat")
	public static Date normalizeDate(long c) {
		// Formatting to whole seconds and parsing back drops the milliseconds; for example,
		// 1000123 ms becomes 1000000 ms, both steps using the default time zone. It returns null
		// if parsing fails.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date inDate = new Date(c);
		String outDate = sdf.format(inDate);
		Date out = null;
		try {
			out = sdf.parse(outDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return out;
	}

	@SuppressLint("SimpleDateFormat")
	public static Date normalizeLocalDate(long c) {
		// This does the same as normalizeDate with another pattern: the result is c with its
		// milliseconds cut off.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Date out = null;

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(c);

		try {
			out = sdf.parse(sdf.format(cal.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return out;
	}

	public static String formatDuration(long millis) {
		// There is no zero padding, and hours wrap at 24. For example, 3725000 ms gives 1, 2 and
		// 5, so "1:2:5", while 65000 ms gives "1:5".
		int seconds = (int) (millis / 1000) % 60;
		int minutes = (int) ((millis / (1000 * 60)) % 60);
		int hours = (int) ((millis / (1000 * 60 * 60)) % 24);

		if (hours < 1)
			return minutes + ":" + seconds;

		return hours + ":" + minutes + ":" + seconds;
	}

	public static long parseDuration(String timeStr) {
		int pos = timeStr.lastIndexOf(':');
		if (pos < 0) {
			return 0;
		}
		// Splits from the right, so "1:02:05" gives 3725000 and "2:05" gives 125000. A string
		// without a colon returns 0, and non-numeric parts throw NumberFormatException. The
		// arithmetic is done in int, so totals above about 596 hours wrap before being widened to
		// long.
		int seconds = Integer.parseInt(timeStr.substring(pos + 1));
		timeStr = timeStr.substring(0, pos);
		pos = timeStr.lastIndexOf(':');
		int minutes;
		int hours;
		if (pos >= 0) {
			minutes = Integer.parseInt(timeStr.substring(pos + 1));
			hours = Integer.parseInt(timeStr.substring(0, pos));
		} else {
			minutes = Integer.parseInt(timeStr);
			hours = 0;
		}
		return ((hours * 60 + minutes) * 60 + seconds) * 1000;
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatTimestamp(String timestamp, boolean reduceZeros) {
		try {
			if (isNumeric(timestamp)) {
				Calendar cal = Calendar.getInstance();
				if (reduceZeros) {
					// Only the formatter's zone affects the output; reduceZeros prints GMT,
					// otherwise the default zone. Non-numeric input is returned unchanged.
					cal.setTimeZone(TimeZone.getTimeZone("GMT"));
				}
				cal.setTimeInMillis(Long.parseLong(timestamp));
				SimpleDateFormat sdf = null;
				sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
				if (reduceZeros) {
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				}
				timestamp = sdf.format(cal.getTime());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return timestamp;
	}

	/**
	 * Returns 0 if timestamp is invalid.
	 * 
	 * @param timestamp
	 * @return
	 */
	public static long parseTimestamp(String timestamp) {
		long ms = 0;
		try {
			boolean noYear = false;
			// This turns ISO forms such as "...T...Z" into the space-separated patterns below.
			timestamp = timestamp.replace("T", " ");
			timestamp = timestamp.replace("Z", "");
			SimpleDateFormat sdf = null;
			if (timestamp.contains("-")) {
				sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			} else {
				sdf = new SimpleDateFormat("yyyyMMdd HHmmss");
			}
			// Length decides the pattern: exactly 10 is a date only, and under 10, for example
			// "--03-15", is a yearless month and day.
			if (timestamp.length() == 10) {
				sdf = new SimpleDateFormat("yyyy-MM-dd");
			} else if (timestamp.length() < 10) {
				sdf = new SimpleDateFormat("--MM-dd");
				noYear = true;
			}
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Calendar cal = Calendar.getInstance();
			Date date = sdf.parse(timestamp);
			cal.setTime(date);
			if (noYear) {
				// A yearless date is pinned to year 1604 at noon local time, the marker that
				// formatDate checks for.
				cal.set(Calendar.YEAR, 1604);
				cal.set(Calendar.HOUR_OF_DAY, 12);
			}
			ms = cal.getTimeInMillis();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ms;
	}

	public static long toUnixSeconds(Date date) {
		long sec = 0;
		try {
			// A null date throws here; the exception is caught, so 0 is returned.
			sec = date.getTime() / 1000;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sec;
	}

	public static int weekdayIndex(String day) {
		if (day.equalsIgnoreCase("SU")) {
			return Calendar.SUNDAY;
		}
		if (day.equalsIgnoreCase("MO")) {
			return Calendar.MONDAY;
		}
		if (day.equalsIgnoreCase("TU")) {
			return Calendar.TUESDAY;
		}
		if (day.equalsIgnoreCase("WE")) {
			return Calendar.WEDNESDAY;
		}
		if (day.equalsIgnoreCase("TH")) {
			return Calendar.THURSDAY;
		}
		if (day.equalsIgnoreCase("FR")) {
			return Calendar.FRIDAY;
		} else {
			// Any other code, including "SA" and unknown strings, maps to SATURDAY; a null
			// argument throws.
			return Calendar.SATURDAY;
		}
	}

	public static String formatDate(String date) {
		try {
			if (isNumeric(date)) {
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(Long.parseLong(date));
				SimpleDateFormat sdf = null;
				sdf = new SimpleDateFormat("yyyy-MM-dd");
				// Year 1604 marks a yearless date from parseTimestamp, so only month and day are
				// printed. The year is checked in the default zone, while the output uses UTC.
				if (cal.get(Calendar.YEAR) == 1604) {
					sdf = new SimpleDateFormat("--MM-dd");
				}
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				date = sdf.format(cal.getTime());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Uses character.isDigit() to recognize digits.
	 * 
	 * @param str
	 * @return true if given string is numeric, false otherwise
	 */
	@SuppressLint("NewApi")
	public static boolean isNumeric(String str) {
		if (str == null || str.length() == 0) {
			return false;
		}

		int i = 0;

		// One leading minus is allowed, so "-5" is numeric but "-" alone is not.
		if (str.charAt(0) == '-') {
			if (str.length() > 1) {
				i++;
			} else {
				return false;
			}
		}

		for (; i < str.length(); i++) {
			// Character.isDigit also accepts non-ASCII digits, which Long.parseLong in the callers
			// also accepts.
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}

		return true;
	}

	// Calendar.DAY_OF_WEEK
	public static int dayOfWeekOffset(long timestamp) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.setTimeInMillis(timestamp);
		int day0 = c.get(Calendar.DAY_OF_WEEK);
		c = Calendar.getInstance();
		c.setTimeInMillis(timestamp);
		int day1 = c.get(Calendar.DAY_OF_WEEK);
		// The UTC weekday minus the local weekday, wrapped into 0..6. For example, 02:00 UTC on a
		// Monday in a UTC-5 zone is Sunday locally, so 2 - 1 gives 1.
		day0 = day0 - day1;
		if (day0 < 0) {
			day0 += 7;
		}
		return day0;
	}

	public static int addWeekdayOffsets(int day0, int day1) {
		day0 += day1;
		// The sum is reduced only above 7: 6 + 3 = 9 becomes 2, 4 + 3 = 7 stays 7 (SATURDAY), and
		// 7 + 7 = 14 becomes 0.
		if (day0 > 7) {
			day0 %= 7;
		}
		return day0;
	}
}
