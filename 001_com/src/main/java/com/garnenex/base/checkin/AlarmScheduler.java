/*
 * Registers three repeating alarms with AlarmManager: a daily check-in broadcast, a half-hourly
 * service, and a battery monitor service that runs every 15 minutes. Each scheduler first looks
 * for an existing PendingIntent with FLAG_NO_CREATE and returns if it finds one, so calling
 * scheduleAll again keeps the current schedule instead of restarting it. The daily check-in is set
 * only for a registered device. Its time of day comes from CoreMetadata together with a per-device
 * offset.
 */
package com.garnenex.base.checkin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.receiver.DailyAlarmReceiver;
import com.garnenex.base.service.DailyUpdateService;
import com.garnenex.base.service.HalfHourlyWork;
import com.garnenex.batteryboost.service.BatteryLifeMonitorService;
import com.garnenex.common.util.StringUtils;

public class AlarmScheduler {

    public static void scheduleAll(Context ctx) {
        scheduleDailyCheckin(ctx);
        scheduleHalfHourlyWork(ctx);
        scheduleBatteryMonitor(ctx);
    }

    private static void scheduleBatteryMonitor(Context ctx) {
        // FLAG_NO_CREATE gives null when no matching PendingIntent exists. A non-null result means
        // this alarm is already set, so the method leaves it as it is.
        PendingIntent pi = PendingIntent.getService(ctx, 0, new Intent(ctx, BatteryLifeMonitorService.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pi != null) {
            return;
        }

        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        pi = PendingIntent.getService(ctx, 0, new Intent(ctx, BatteryLifeMonitorService.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The first run is due at once and then repeats about every 900000 ms. ELAPSED_REALTIME
        // does not wake the device, so a run may wait until the device is awake.
        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 15 * 60 * 1000, pi);
    }

    private static void scheduleHalfHourlyWork(Context ctx) {
        PendingIntent pi = PendingIntent.getService(ctx, 0, new Intent(ctx, HalfHourlyWork.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pi != null) {
            return;
        }

        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        pi = PendingIntent.getService(ctx, 0, new Intent(ctx, HalfHourlyWork.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Unlike the battery monitor, the first run waits one full interval, 1800000 ms after now.
        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 30 * 60 * 1000, 30 * 60 * 1000, pi);
    }

    private static void scheduleDailyCheckin(Context ctx) {
        // An unregistered device gets no check-in alarm. A call made after registration sets it,
        // because the probe below then finds nothing.
        if (!CoreMetadata.getInstance(ctx).isRegistered()) {
            return;
        }

        PendingIntent pi;
        pi = PendingIntent.getBroadcast(ctx.getApplicationContext(), 0, new Intent(ctx.getApplicationContext(), DailyAlarmReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pi != null) {
            return;
        }

        pi = PendingIntent.getBroadcast(ctx.getApplicationContext(), 0, new Intent(ctx.getApplicationContext(), DailyAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        CoreMetadata metadata = CoreMetadata.getInstance(ctx);

        // The period is in days and defaults to 1. A value of 2 gives a repeat interval of
        // 172800000 ms.
        long checkinPeriod = metadata.getCheckinPeriod(1L);
        // The staggered offset is passed to getCheckinTime, and getDailyTriggerMillis turns that
        // result into a wall-clock trigger.
        long start = DailyUpdateService.getDailyTriggerMillis(metadata.getCheckinTime(checkinOffsetMillis(metadata)));
        // A trigger time that has already passed today moves to tomorrow, so setRepeating does not
        // fire at once for a missed slot.
        if (start < System.currentTimeMillis()) {
            start += DateUtils.DAY_IN_MILLIS;
        }
        am.setRepeating(AlarmManager.RTC_WAKEUP, start, checkinPeriod * DateUtils.DAY_IN_MILLIS, pi);
    }

    /**
     * Staggers checkins over the day: the offset is (deviceId % 8640) steps of
     * 10 seconds, so it always stays below 24 hours. A device id of 3, for
     * example, gives an offset of 30000 ms.
     */
    private static long checkinOffsetMillis(CoreMetadata metadata) {
        int deviceId;
        if (StringUtils.isEmpty(metadata.getDeviceId())) {
            // Protect against a null or empty device id
            deviceId = 1;
        } else {
            // A non-numeric id makes parseInt throw NumberFormatException, and this method does
            // not catch it.
            deviceId = Integer.parseInt(metadata.getDeviceId());
        }
        return ((deviceId % 8640L) * 10000L);
    }

}
