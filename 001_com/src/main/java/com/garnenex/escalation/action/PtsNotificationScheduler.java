/*
 * Decides whether to show an ongoing tray notification and sets a wake-up alarm that starts
 * PtsNotificationStopService. showIfEligible combines four checks: reminder timing, the user's
 * per-type notification preference, a client feature flag and a stored "notification_shown" flag.
 * It then shows the notification, writes the flag and schedules the alarm from the current time.
 * cancelNotification resets the flag and cancels the alarm. Both paths build the PendingIntent the
 * same way, which lets cancel refer to the alarm that scheduleAt set.
 */
package com.garnenex.escalation.action;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.helper.NotificationPreferenceManager;
import com.garnenex.base.helper.OSTrayNotificationsHelper;
import com.garnenex.base.helper.PtsReminderScheduler;
import com.garnenex.escalation.notification.PersistentPtsNotification;
import com.garnenex.escalation.service.PtsNotificationStopService;

import java.util.Calendar;

public class PtsNotificationScheduler {

    private final NotificationPreferenceManager notificationPreferences;
    private final Context context;
    private final FileKeyValueDao preferences;
    private final PtsReminderScheduler reminderTimer;
    private AlarmManager alarmManager;
    private final ClientFeatureDao featureDao;
    private final PersistentPtsNotification notificationBuilder;

    /**
     * Pulls each collaborator from the database helper and system services; the second constructor
     * takes every collaborator as an argument.
     */
    public PtsNotificationScheduler(Context context) {
        this(context,
                CoreDatabaseHelper.getInstance(context).getKeyValueDao(),
                new PtsReminderScheduler(context),
                (AlarmManager)context.getSystemService(Context.ALARM_SERVICE),
                CoreDatabaseHelper.getInstance(context).getClientFeatureDao(),
                new PersistentPtsNotification(context),
                new NotificationPreferenceManager(context));
    }

    public PtsNotificationScheduler(Context context,
                                    FileKeyValueDao preferences,
                                    PtsReminderScheduler reminderTimer,
                                    AlarmManager alarmManager,
                                    ClientFeatureDao featureDao,
                                    PersistentPtsNotification notificationBuilder,
                                    NotificationPreferenceManager notificationPreferences) {
        this.context = context;
        this.preferences=preferences;
        this.reminderTimer = reminderTimer;
        this.alarmManager = alarmManager;
        this.featureDao = featureDao;
        this.notificationBuilder = notificationBuilder;
        this.notificationPreferences = notificationPreferences;
    }

    public boolean isNotificationShown(){
        // Defaults to false when the key has never been written.
        return preferences.getBoolean("notification_shown", false);
    }

    public boolean canShowNotification(){
        // The four checks run in order and stop at the first false one, so the stored flag is read
        // only after timing, preference and feature flag all pass.
        return reminderTimer.shouldRemindNow() &&
                notificationPreferences.isEnabledFor(OSTrayNotificationsHelper.NotificationType.PERSISTENT_PTS_NOTIFICATION) &&
                featureDao.isEnabled("premium_tech_support.persistent_notification") &&
                !isNotificationShown();
    }

    /**
     * Shows, then marks, then schedules the stop alarm relative to now; the notification payload
     * is Void, hence null.
     */
    public void showIfEligible(){
        if(canShowNotification()){
            notificationBuilder.show(null);
            markNotificationShown();
            scheduleAt(Calendar.getInstance());
        }
    }

    public void markNotificationShown(){
        preferences.putString("notification_shown", Boolean.toString(true));
    }

    public void cancelNotification(){
        preferences.putString("notification_shown", Boolean.toString(false));
        alarmManager.cancel(createStopIntent());
    }

    /**
     * The trigger time comes from reminderTimer.reminderDeadlineMillis for the given date. From
     * API 19, plain set may be deferred by the system, so setExact is used there; below that, set
     * already fires at the given time.
     */
    public void scheduleAt(Calendar callDate){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminderTimer.reminderDeadlineMillis(callDate), createStopIntent());
        else
            alarmManager.set(AlarmManager.RTC_WAKEUP, reminderTimer.reminderDeadlineMillis(callDate), createStopIntent());
    }

    /**
     * Built the same way on every call (same service, request code 0), so the intent given to
     * cancel names the same target as the one given to the alarm. FLAG_CANCEL_CURRENT drops any
     * earlier PendingIntent with that identity before creating a new one.
     */
    private PendingIntent createStopIntent() {
        Intent stopTask = new Intent(context, PtsNotificationStopService.class);
        return PendingIntent.getService(context, 0, stopTask, PendingIntent.FLAG_CANCEL_CURRENT);

    }
}
