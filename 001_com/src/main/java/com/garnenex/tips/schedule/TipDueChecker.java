/*
 * Decides whether a tip is due from the schedule length in days and the last-update time, with a
 * Clock injected so tests can control the time.
 */
package com.garnenex.tips.schedule;

import com.garnenex.base.util.Clock;
import com.garnenex.tips.schedule.prefs.SchedulePreferences;

public class TipDueChecker {
    /**
     * A schedule of 0 days means tips are never due.
     */
    private static int neverSchedule = 0;

    private final SchedulePreferences schedulePrefs;
    private final Clock clock;

    public TipDueChecker(SchedulePreferences schedulePrefs, Clock clock) {
        this.schedulePrefs = schedulePrefs;
        this.clock = clock;
    }

    public boolean isDue(){
        // Due once the last update is at least scheduleDays old. With 3 days, lastUpdated must be
        // at or before now minus 259,200,000 ms.
        int scheduleDays = schedulePrefs.getScheduleDays();
        // 86400000 ms in a day
        return scheduleDays != neverSchedule &&
                (schedulePrefs.getLastUpdated() <= now() - 86400000L * scheduleDays);

    }

    private long now(){
        return clock.now();
    }
}
