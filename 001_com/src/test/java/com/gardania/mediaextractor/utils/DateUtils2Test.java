package com.gardania.mediaextractor.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/**
 * A file's modification time is kept as local time to the second, as the media providers store it.
 */
public class DateUtils2Test {

    @Test
    public void anAfternoonFileTimeKeepsItsHour() {
        // 15:30:10 in the default time zone, the one normalizeLocalDate formats and parses in
        Calendar modified = Calendar.getInstance();
        modified.clear();
        modified.set(2020, Calendar.JANUARY, 15, 15, 30, 10);

        assertEquals(modified.getTime(), DateUtils2.normalizeLocalDate(modified.getTimeInMillis() + 250));
    }
}
