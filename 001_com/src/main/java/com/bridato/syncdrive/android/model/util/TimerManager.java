/*
 * Manages one backup alarm, identified by a broadcast PendingIntent for AlarmReceiver with a fixed
 * request code. isTimerSet and cancelTimer look that PendingIntent up with FLAG_NO_CREATE under a
 * shared lock, so a lookup never creates one. scheduleAlarm registers a caller-supplied
 * PendingIntent as an RTC wakeup alarm. The last timer settings live in four fields, loaded from
 * preferences in the constructor and written back by saveTimerSettings. Scheduling and a
 * successful cancel tag a background analytics event unless backgroundUploadCapabilityEnabled is
 * on.
 */
package com.bridato.syncdrive.android.model.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mockable.android.os.Build;

import java.util.LinkedHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Sets, checks and cancels the backup alarm timer and keeps the last timer settings.
 */
@Singleton
public class TimerManager {
    public final Context context;
    public final PreferencesEndPoint preferencesEndPoint;
    public final AlarmManager alarmManager;
    public final Log log;
    public final DebugProperties debugProperties;
    public final BackgroundUploadAnalytics backgroundUploadAnalytics;
    public final FeatureManager featureManager;
    public final ApiConfigManager apiConfigManager;
    public final Build build;

    /**
     * Serializes cancelTimer and isTimerSet against each other; scheduleAlarm and
     * saveTimerSettings run without it.
     */
    public final Object lock = new Object();

    /**
     * A value of -1 means nothing was saved; the constructor replaces these fields with the stored
     * values, using the same -1 default.
     */
    public int lastDontStartSecs = -1;
    public int lastRepeatIntervalSecs = -1;
    public int lastNightlyWindowStart = -1;
    public int lastNightlyWindowEnd = -1;

    @Inject
    public TimerManager(final Context aContext, PreferencesEndPoint preferencesEndPoint,
            Log aLog, DebugProperties debugProperties, AlarmManager alarmManager,
            ApiConfigManager apiConfigManager, Build build,
            BackgroundUploadAnalytics backgroundUploadAnalytics, FeatureManager featureManager) {
        this.context = aContext;
        this.preferencesEndPoint = preferencesEndPoint;
        log = aLog;
        this.debugProperties = debugProperties;
        this.alarmManager = alarmManager;
        this.backgroundUploadAnalytics = backgroundUploadAnalytics;
        this.featureManager = featureManager;
        this.apiConfigManager = apiConfigManager;
        this.build = build;


        // Restores the settings written by saveTimerSettings, so they survive a process restart.
        lastDontStartSecs = this.preferencesEndPoint.getInt2("last_bck_dont_start_secs",
                -1);
        lastRepeatIntervalSecs = this.preferencesEndPoint.getInt2(
                "last_bck_repeat_interval_secs", -1);
        lastNightlyWindowStart = this.preferencesEndPoint.getInt2(
                "last_nightly_bck_window_start", -1);
        lastNightlyWindowEnd = this.preferencesEndPoint.getInt2(
                "last_nightly_bck_window_end", -1);
    }

    /**
     * cancels the alarm timer if one is set in the system.
     */
    public final void cancelTimer() {
        log.debug("TimerManager", "cancelTimer start", new Object[0]);
        synchronized (lock) {
            log.debug("TimerManager", "cancelTimer - inside synchronized", new Object[0]);
            // Uses the same request code and Intent as isTimerSet. With FLAG_NO_CREATE the call
            // returns null instead of creating a PendingIntent when none matches.
            PendingIntent restart = PendingIntent.getBroadcast(context,
                    234324243, new Intent(context,
                            AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
            if (null != restart) {
                log.debug("TimerManager", "cancelTimer - canceling", new Object[0]);
                // Cancels the scheduled alarm and then the PendingIntent itself, so later
                // FLAG_NO_CREATE lookups return null and isTimerSet reports false.
                alarmManager.cancel(restart);
                restart.cancel();
                // The removal event is tagged only when the background upload capability is off.
                if (!featureManager.isEnabled("backgroundUploadCapabilityEnabled")) {
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    map.put("Details", "Alarm Sync Adapter");
                    map.put("Result", "Success");
                    backgroundUploadAnalytics.tagBackgroundEvent(
                            AnalyticsEventConstants.eventBackgroundProcessingTaskRemoved, map);
                }
            } else {
                log.debug("TimerManager", "cancelTimer - there is nothing to cancel", new Object[0]);
            }
        }
        log.debug("TimerManager", "cancelTimer end", new Object[0]);
    }

    /**
     * checks whether timer is set in the system.
     */
    public final boolean isTimerSet() {
        synchronized (lock) {
            PendingIntent restart = PendingIntent.getBroadcast(context,
                    234324243, new Intent(context,
                            AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
            // True only when a matching PendingIntent already exists, since this lookup never
            // creates one.
            boolean result = null != restart;
            log.debug("TimerManager", "isTimerSet: %b, pendingIntent: %s", new Object[] {result, restart});
            return result;
        }
    }

    /**
     * Updates the in-memory fields first, then persists each one; putInt takes the value before
     * the key.
     */
    public final void saveTimerSettings(int dontTimerBackupIfLessThanSecs,
            int maxTimerToWaitToBackupSecs, int nightlyBackupWindowBegin, int nightlyBackupWindowEnd) {
        lastDontStartSecs = dontTimerBackupIfLessThanSecs;
        lastRepeatIntervalSecs = maxTimerToWaitToBackupSecs;
        lastNightlyWindowStart = nightlyBackupWindowBegin;
        lastNightlyWindowEnd = nightlyBackupWindowEnd;
        preferencesEndPoint.putInt(lastDontStartSecs, "last_bck_dont_start_secs");
        preferencesEndPoint.putInt(lastRepeatIntervalSecs, "last_bck_repeat_interval_secs");
        preferencesEndPoint.putInt(lastNightlyWindowStart, "last_nightly_bck_window_start");
        preferencesEndPoint.putInt(lastNightlyWindowEnd, "last_nightly_bck_window_end");
    }

    /**
     * Schedules an RTC wakeup alarm, exact if the app may schedule exact alarms.
     * @param triggerAtTime  Exact Time we want to schedule the alarm at in milliseconds.
     * @param pendingIntent reference to the alarm receiver.
     */
    public final void scheduleAlarm(final long triggerAtTime, final PendingIntent pendingIntent) {
        log.debug("TimerManager", "canScheduleExactAlarms - device is compatible with AndroidS, "
                + "return if it has privilege to set exact alarms", new Object[0]);
        // An exact alarm is used only when the system grants the app that permission; otherwise
        // setAndAllowWhileIdle lets the system defer delivery. Both calls use wall-clock time and
        // wake the device, including in idle mode.
        if (alarmManager.canScheduleExactAlarms()) {
            log.debug("TimerManager", "canScheduleExactAlarms returns true, scheduling alarm with"
                    + " setExactAndAllowWhileIdle API");
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
        } else {
            log.debug("TimerManager", "canScheduleExactAlarms returns false, scheduling alarm with"
                    + " setAndAllowWhileIdle API");
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
        }
        // The submission is tagged after either scheduling path, and only while the background
        // upload capability is off.
        if (!featureManager.isEnabled("backgroundUploadCapabilityEnabled")) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("Details", "Alarm Sync Adapter");
            map.put("Result", "Success");
            backgroundUploadAnalytics.tagBackgroundEvent(AnalyticsEventConstants.eventBackgroundProcessingTaskSubmitted, map);
        }
    }
}
