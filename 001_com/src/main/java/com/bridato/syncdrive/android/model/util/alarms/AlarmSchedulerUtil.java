/*
 * Schedules three kinds of alarms (storage-full broadcast, story notification, flashback
 * regeneration) by filling an AlarmScheduler.Builder and calling schedule(). Each alarm sets
 * persist to true, uses NabUtil's preferences and its own preference key, and gets its Context
 * from IntentsBuilder. scheduleRandomStoryAlarm chooses a minute offset inside a configured
 * window, stores it under "story_alarm_offset_time" so later calls reuse it, then hands the
 * absolute time to scheduleStoryAlarm. scheduleNextAlarm works out the next Sunday midnight and
 * passes it to scheduleAlarm.
 */
package com.bridato.syncdrive.android.model.util.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.appfeedback.utils.DateUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.schedulers.AlarmScheduler;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder;
import com.bridato.syncdrive.android.model.util.FlashbackRegenerateBroadcast;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.app.PendingIntentFactory;
import com.minonia.mockable.android.content.IntentFactory;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance per injector scope, so every caller schedules through the same AlarmManager
 * and preferences.
 */
@Singleton
public class AlarmSchedulerUtil {

    public final AlarmManager alarmManager;
    public final IntentsBuilder intentsBuilder;

    public final NabUtil nabUtil;
    public final Log log;
    public final ApiConfigManager apiConfigManager;

    @Inject
    public AlarmSchedulerUtil(AlarmManager alarmManager, IntentsBuilder intentsBuilder,
            NabUtil nabUtil, Log log, ApiConfigManager apiConfigManager) {
        this.alarmManager = alarmManager;
        this.intentsBuilder = intentsBuilder;
        this.nabUtil = nabUtil;
        this.log = log;
        this.apiConfigManager = apiConfigManager;
    }

    /**
     * The isFull flag reaches StorageUpgradeAlarmBroadcastReceiver as an intent extra when the
     * alarm fires.
     */
    public void scheduleStorageFullAlarm(boolean isFull, long alarmTimeInMS) {
        AlarmScheduler.Builder alarmSchedulerBuilder = new AlarmScheduler.Builder();
        alarmSchedulerBuilder.alarmManager = alarmManager;
        IntentFactory intentFactory = intentsBuilder.intentFactory;
        Context context = intentsBuilder.context;
        // Throws NullPointerException right away if the builder has no intent factory.
        Objects.requireNonNull(intentFactory);
        Intent storageFullAlarmIntent = new Intent(context, StorageUpgradeAlarmBroadcastReceiver.class);
        storageFullAlarmIntent.putExtra("extra_storage_is_full_flag", isFull);
        PendingIntentFactory pendingIntentFactory = intentsBuilder.pendingIntentFactory;
        Objects.requireNonNull(pendingIntentFactory);
        // Uses a request code different from the flashback alarm's, so the two broadcasts stay
        // separate PendingIntents. FLAG_UPDATE_CURRENT replaces the extra on an existing one, so
        // the latest isFull value is delivered.
        alarmSchedulerBuilder.operation = PendingIntent.getBroadcast(intentsBuilder.context, 234324243, storageFullAlarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmSchedulerBuilder.triggerTime = alarmTimeInMS;
        alarmSchedulerBuilder.persist = true;
        alarmSchedulerBuilder.preferences = nabUtil.getPreferences();
        alarmSchedulerBuilder.preferenceKey = "premium_storage_alarm_time";
        alarmSchedulerBuilder.schedule();
    }

    /**
     * Puts the story alarm at next week's Sunday midnight plus a stored minute offset. The offset
     * is only re-picked when it falls outside the configured window.
     */
    public void scheduleRandomStoryAlarm() {

        int randomizationStartHour = apiConfigManager.config.getStories().getRandomizationStartHourOfDay();
        int randomizationEndHour = apiConfigManager.config.getStories().getRandomizationEndHourOfDay();
        // Converts the notification day to hours, and the next two lines convert to minutes.
        // Example: day 2, hours 9 to 17 gives 48, newStart (48+9)*60 = 3420, newEnd (48+17)*60 =
        // 3900.
        int onboardingDay = apiConfigManager.config.getStories().getNotificationDay() * 24;
        int newStart = (onboardingDay + randomizationStartHour) * 60;  //starting point for randomization in min
        int newEnd = (onboardingDay + randomizationEndHour) * 60;

        // The -1 default lies below any non-negative newStart, so the first call always picks a
        // fresh offset.
        int alarmTime = nabUtil.getPreferences().getInt("story_alarm_offset_time", -1);
        // Re-randomizing only when the stored value is out of range keeps the same time across
        // calls while the config is unchanged.
        if (alarmTime < newStart || alarmTime > newEnd) {
            Random rand = new Random();
            int range = newEnd - newStart;
            // nextInt(range + 1) yields 0..range inclusive, so the offset lies in [newStart,
            // newEnd], e.g. 3420..3900. The end hour must not be before the start hour, or the
            // bound is not positive and nextInt throws IllegalArgumentException.
            alarmTime = rand.nextInt(range + 1) + newStart;
            SharedPreferences.Editor edit = nabUtil.getPreferences().edit();
            edit.putInt("story_alarm_offset_time", alarmTime).apply();
        }
        // The long literals force long arithmetic. Example: 3420 min gives 205,200,000 ms.
        long alarmOffsetInms = alarmTime * 60L * 1000L;
        Calendar cl = Calendar.getInstance();
        // Moves to the Sunday of the current week, as the default locale's Calendar defines that
        // week.
        cl.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        cl.set(Calendar.HOUR_OF_DAY, 0);
        cl.set(Calendar.MINUTE, 0);
        cl.set(Calendar.SECOND, 0);
        // One week is 604,800,000 ms, which still fits in int. Example: Sunday 00:00 plus a week
        // plus 3420 min (57 h) gives Tuesday 09:00 of the next week.
        long weekEnd = cl.getTimeInMillis() + (7 * 24 * 60 * 60 * 1000) + alarmOffsetInms;
        scheduleStoryAlarm(weekEnd);
    }

    public void scheduleStoryAlarm(long alarmTime) {
        // If the stories factory returns null, no alarm is scheduled and only a debug line is
        // logged.
        PendingIntent pendingIntent = intentsBuilder.storiesIntentFactory.getOpenStoriesIntent();
        if (pendingIntent != null) {
            AlarmScheduler.Builder builder = new AlarmScheduler.Builder();
            builder.alarmManager = alarmManager;
            builder.triggerTime = alarmTime;
            builder.operation = pendingIntent;
            builder.persist = true;
            builder.preferences = nabUtil.getPreferences();
            builder.preferenceKey = "save_stories_alarm_time";
            builder.schedule();
            log.debug("AlarmSchedulerUtil", "StoryNotification Alarm set for %s",
                    DateUtils.formatTimestamp(alarmTime));
        } else {
            log.debug("AlarmSchedulerUtil", "StoryNotification ignored");
        }
    }

    /**
     * Schedules the flashback regeneration at the given time, kept under
     * "save_flash_back_alarm_time".
     */
    public void scheduleAlarm(long alarmTime) {
        Intent intent = new Intent(intentsBuilder.context, FlashbackRegenerateBroadcast.class);
        AlarmScheduler.Builder builder = new AlarmScheduler.Builder();
        builder.alarmManager = alarmManager;
        builder.triggerTime = alarmTime;
        // The intent carries no extras, so no update flag is needed. Its request code differs from
        // the storage-full alarm's.
        builder.operation = PendingIntent.getBroadcast(intentsBuilder.context, 234324244, intent,
                PendingIntent.FLAG_IMMUTABLE);
        builder.persist = true;
        builder.preferences = nabUtil.getPreferences();
        builder.preferenceKey = "save_flash_back_alarm_time";
        builder.schedule();
    }

    /**
     * Schedules the next flashback run at the start of next week (the weeks start on Sunday, as
     * in FlashBacksDateGenerator) and returns that time.
     */
    public long scheduleNextAlarm() {
        // Locale.US makes Sunday the first day of the week, which the step below relies on.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Steps back to the week's first day. Example: Wednesday (4) adds 1 - 4 = -3 days and
        // lands on Sunday; on a Sunday it adds 0.
        cal.add(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK));
        // Adds one week, so a call made on a Sunday targets the Sunday seven days later, not the
        // same day.
        cal.add(Calendar.DAY_OF_YEAR, 7);
        long alarmTime = cal.getTimeInMillis();
        scheduleAlarm(alarmTime);
        return alarmTime;
    }
}
