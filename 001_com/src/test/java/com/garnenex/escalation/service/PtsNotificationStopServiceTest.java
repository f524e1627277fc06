package com.garnenex.escalation.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garnenex.escalation.action.PtsNotificationScheduler;
import com.garnenex.escalation.notification.PersistentPtsNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/**
 * Once the persistent support notification is shown, the scheduler's alarm starts the stop
 * service, which takes the notification out of the tray and lets it be shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class PtsNotificationStopServiceTest {

    @Test
    public void theStopAlarmRemovesThePersistentNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PtsNotificationScheduler scheduler = new PtsNotificationScheduler(app);
        // what showIfEligible does once the reminder is due
        new PersistentPtsNotification(app).show(null);
        scheduler.markNotificationShown();
        scheduler.scheduleAt(Calendar.getInstance());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertTrue(scheduler.isNotificationShown());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = stopAlarm(alarms);
        assertNotNull("the stop alarm is set", alarm);
        Intent stop = shadowOf(alarm.operation).getSavedIntent();
        assertNotNull("the earlier app declares the service", app.getPackageManager().resolveService(stop, 0));
        Robolectric.buildService(PtsNotificationStopService.class, stop).create().startCommand(0, 1);
        // the service works on its own thread
        for (int i = 0; i < 100 && !shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertFalse(scheduler.isNotificationShown());
        assertNull("the stop alarm is cancelled", stopAlarm(alarms));
    }

    /**
     * The stop service's alarm. Not simply the next one: the key-value store outlives a test (its
     * database helper is a singleton), so a device an earlier test registered makes the app's start
     * schedule its checkin, half-hourly and battery monitor alarms as well.
     */
    private static ShadowAlarmManager.ScheduledAlarm stopAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && PtsNotificationStopService.class.getName().equals(
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }
}
