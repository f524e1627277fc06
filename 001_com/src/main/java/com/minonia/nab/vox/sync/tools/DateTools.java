/*
 * Converts between Date values and compact text timestamps. parseDate picks a layout from the
 * string's length and whether it contains a dash. formatTimestamp writes the dash-free layouts
 * that parseDate reads back. Both methods set or read java.util.Calendar fields one by one.
 */
package com.minonia.nab.vox.sync.tools;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTools {

    /**
     * decodes a string to a date
     * 
     * @param value value of the date as string
     * @return the decoded date
     */
    public static Date parseDate(String value) {
	Calendar calendar = null;
	// A null value yields the current time. Any length not handled below does too, because the
	// calendar starts at now and no field is then set.
	if (value == null) {
	    calendar = Calendar.getInstance();
	} else {
	    // Only a 16-character string is read in GMT; every other length uses the default time
	    // zone.
	    if (value.length() == 16) {
		calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	    } else {
		calendar = Calendar.getInstance();
	    }
	    // Integer.valueOf throws NumberFormatException on a non-numeric slice. Calendar is lenient
	    // by default, so out-of-range numbers roll over rather than fail.
	    if (value.contains("-")) {
		switch (value.length()) {
		case 10:
		    calendar.set(Calendar.YEAR,
			    Integer.valueOf(value.substring(0, 4))
				    .intValue());
		    // Calendar months are zero-based, so "01" becomes 0.
		    calendar.set(Calendar.MONTH, Integer.valueOf(value
			    .substring(5, 7)) - 1);
		    calendar.set(Calendar.DATE,
			    Integer.valueOf(value.substring(8, 10))
				    .intValue());
		    // The calendar began at the current time, so these fields must be cleared to reach
		    // midnight; otherwise the present clock time would carry over.
		    calendar.set(Calendar.HOUR_OF_DAY, 0);
		    calendar.set(Calendar.MINUTE, 0);
		    calendar.set(Calendar.SECOND, 0);
		    calendar.set(Calendar.MILLISECOND, 0);
		    break;
		// A 20th character is ignored.
		case 19:
		case 20:
		    calendar.set(Calendar.YEAR, Integer.valueOf(value
			    .substring(0, 4)));
		    calendar.set(Calendar.MONTH, Integer.valueOf(value
			    .substring(5, 7)) - 1);
		    calendar.set(Calendar.DATE,
			    Integer.valueOf(value.substring(8, 10))
				    .intValue());
		    calendar.set(Calendar.HOUR_OF_DAY, Integer
			    .valueOf(value.substring(11, 13)));
		    calendar.set(Calendar.MINUTE, Integer.valueOf(value
			    .substring(14, 16)));
		    calendar.set(Calendar.SECOND, Integer.valueOf(value
			    .substring(17, 19)));
		    calendar.set(Calendar.MILLISECOND, 0);
		    break;
		}
	    } else {
		switch (value.length()) {
		case 8:
		    calendar.set(Calendar.YEAR,
			    Integer.valueOf(value.substring(0, 4))
				    .intValue());
		    calendar.set(Calendar.MONTH, Integer.valueOf(value
			    .substring(4, 6)) - 1);
		    calendar.set(Calendar.DATE,
			    Integer.valueOf(value.substring(6, 8))
				    .intValue());
		    calendar.set(Calendar.HOUR_OF_DAY, 0);
		    calendar.set(Calendar.MINUTE, 0);
		    calendar.set(Calendar.SECOND, 0);
		    calendar.set(Calendar.MILLISECOND, 0);
		    break;
		// Index 8 is a separator and is skipped: hour is 9-10, minute 11-12 and second 13-14. A
		// 16th character is ignored here but selects GMT above.
		case 15:
		case 16:
		    calendar.set(Calendar.YEAR,
			    Integer.valueOf(value.substring(0, 4))
				    .intValue());
		    calendar.set(Calendar.MONTH, Integer.valueOf(value
			    .substring(4, 6)) - 1);
		    calendar.set(Calendar.DATE,
			    Integer.valueOf(value.substring(6, 8))
				    .intValue());
		    calendar.set(Calendar.HOUR_OF_DAY, Integer
			    .valueOf(value.substring(9, 11)).intValue());
		    calendar.set(Calendar.MINUTE, Integer.valueOf(value
			    .substring(11, 13)).intValue());
		    calendar.set(Calendar.SECOND, Integer.valueOf(value
			    .substring(13, 15)).intValue());
		    calendar.set(Calendar.MILLISECOND, 0);
		    break;
		}
	    }
	}
	return calendar.getTime();
    }

    /**
     * formats a timestamp
     * 
     * @param time the time to be formatted
     * @param gmt set to <code>true</code> to have the time formatted in GMT
     * @param short_format set to <code>true</code> for a short format
     * @return the formatted time
     */
    public static String formatTimestamp(final long time, final boolean gmt,
	    final boolean short_format) {
	Calendar calendar = Calendar.getInstance();
	StringBuilder sb = new StringBuilder(17);
	final int[] fields = { Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY,
		Calendar.MINUTE, Calendar.SECOND };
	// Short format gives yyyyMMdd (8 chars); long gives yyyyMMddTHHmmssZ (16 chars), which
	// parseDate reads back in GMT. The Z is appended only when gmt is set.
	final int iterationCount = (short_format ? 2 : 5);

	if (gmt) {
	    calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
	calendar.setTimeInMillis(time);

	// The year is not padded, so a year below 1000 gives a shorter string than parseDate expects.
	sb.append(Integer.toString(calendar.get(Calendar.YEAR)));

	for (int i = 0; i < iterationCount; i++) {
	    int value = calendar.get(fields[i]);
	    if (i == 0) {
		// Calendar.MONTH is zero-based, so 0 is written as 01.
		++value;
	    }
	    String s_value = Integer.toString(value);
	    if (s_value.length() == 1) { // zero padding
		sb.append("0");
	    }
	    sb.append(s_value);
	    if (i == 1 && !short_format) {
		sb.append("T");
	    }
	}
	// Without gmt the long form has 15 characters, which parseDate reads in the default time zone.
	if (!short_format && gmt) {
	    sb.append("Z");
	}

	return sb.toString();
    }
}
