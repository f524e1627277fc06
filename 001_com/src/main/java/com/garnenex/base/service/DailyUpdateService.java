package com.garnenex.base.service;

import android.content.Intent;

import com.garnenex.base.checkin.AlarmScheduler;
import com.garnenex.base.update.sync.UpdateSyncManager;
import com.garnenex.common.helper.PreferenceHelper;

import java.util.Calendar;

/**
 * The daily check-in: one backend sync, then the alarms are made sure of.
 */
public class DailyUpdateService extends AbstractWakefulService {

    public DailyUpdateService() {
        super("daily_update_service");
    }

    /**
     * @param checkinTimeMillis the check-in's time of day, in milliseconds after midnight
     * @return today's midnight, local time, plus the check-in time
     */
    public static long getDailyTriggerMillis(long checkinTimeMillis) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return midnight.getTimeInMillis() + checkinTimeMillis;
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        UpdateSyncManager.create(this).run();
        AlarmScheduler.scheduleAll(getApplicationContext());
        new PreferenceHelper(this).setLong("last_daily_update", System.currentTimeMillis());
    }
}
