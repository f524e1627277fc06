package com.jalrorio.mobilemagnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmScheduleTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void weeklyScheduleKeptAsDayNameRunsNextOnThatDayAndTime() {
        // HLMobileMagnetPlugin.SetScheduleBackup stores the weekday by name.
        prefs.edit().putString("pref_scheduleType", "Weekly")
                .putString("pref_scheduleWeekDay", AlarmSchedule.getWeekDayName(context, Calendar.TUESDAY))
                .putString("pref_scheduleTime", "07:05").commit();

        long next = AlarmSchedule.getNextScheduledTime(context);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(next);
        assertEquals(Calendar.TUESDAY, c.get(Calendar.DAY_OF_WEEK));
        assertEquals(7, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, c.get(Calendar.MINUTE));
        assertTrue(next > System.currentTimeMillis());
        assertTrue(next <= System.currentTimeMillis() + 7L * 24 * 60 * 60 * 1000 + 60 * 1000);
        assertTrue(AlarmSchedule.isEnabled(context));
    }

    @Test
    public void manualScheduleHasNoNextRunAndIsNotEnabled() {
        prefs.edit().putString("pref_scheduleType", "Manual").commit();
        assertEquals(0, AlarmSchedule.getNextScheduledTime(context));
        assertFalse(AlarmSchedule.isEnabled(context));

        prefs.edit().putString("pref_scheduleType", "Daily").putBoolean("pref_enableBackup", false).commit();
        assertFalse(AlarmSchedule.isEnabled(context));
    }

    @Test
    public void everyWeekdayNameReadsBackAsItsDay() {
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            prefs.edit().putString("pref_scheduleType", "Weekly")
                    .putString("pref_scheduleWeekDay", AlarmSchedule.getWeekDayName(context, day))
                    .putString("pref_scheduleTime", "00:00").commit();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(AlarmSchedule.getNextScheduledTime(context));
            assertEquals(day, c.get(Calendar.DAY_OF_WEEK));
        }
    }
}
