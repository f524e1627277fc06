package com.garnenex.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.garnenex.common.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/**
 * The earlier app's TimeUtils reads its words through the ids that the code's own R classes pin
 * (the md_* strings): an elapsed time names its unit, a short one its prefix, and under a second
 * is unknown.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeWordsTest {

    @Test
    public void elapsedTimesNameTheirUnits() {
        Application app = RuntimeEnvironment.getApplication();
        Date now = new Date();
        assertEquals("2 hours ago", TimeUtils.timeSince(app, new Date(now.getTime() - 2 * 3600_000L), now));
        assertEquals("1 day ago", TimeUtils.timeSince(app, new Date(now.getTime() - 30 * 3600_000L), now));
        assertEquals("Unknown", TimeUtils.timeSince(app, now, now));
        assertEquals("1h 30m", TimeUtils.humanFormatHourMinuteShort(app, 90 * 60_000L));
    }
}
