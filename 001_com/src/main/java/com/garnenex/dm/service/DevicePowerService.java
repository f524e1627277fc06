/*
 * Handles forwarded broadcasts in a wakeful service. For a registered device, a boot-completed
 * broadcast triggers the boot tasks: reapply the lock, start the daily update, schedule all alarms
 * and refresh the notification handled by PtsNotificationScheduler. Other actions are ignored.
 */
package com.garnenex.dm.service;

import android.content.Intent;

import com.garnenex.base.checkin.AlarmScheduler;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.service.AbstractWakefulService;
import com.garnenex.base.service.DailyUpdateService;
import com.garnenex.dm.lock.helper.LockHelper;
import com.garnenex.escalation.action.PtsNotificationScheduler;

public class DevicePowerService extends AbstractWakefulService {

    /**
     * Stays null until releaseAndStop fills it, so doWakefulWork calls that method before reading
     * it.
     */
    CoreMetadata metadata;

    public DevicePowerService() {
        super("device_power_service");
    }

    // lazily loads the core metadata
    void releaseAndStop() {
        if (metadata == null) {
            metadata = CoreMetadata.getInstance(getApplicationContext());
        }
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        releaseAndStop();
        Intent powerIntent = (Intent) intent.getExtras().get("original_intent");

        if (intent.hasExtra("original_intent") && metadata.isRegistered()) {
            if (powerIntent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                runBootTasks();
            }
        }
    }

    private void runBootTasks() {
        LockHelper.reapplyLock(context);
        DailyUpdateService.startWakeful(context, DailyUpdateService.class);
        AlarmScheduler.scheduleAll(getApplicationContext());

        PtsNotificationScheduler ptsNotificationScheduler = new PtsNotificationScheduler(context);
        // Cancelling before showIfEligible removes any notification already posted, and it is
        // shown again only if it is eligible now.
        ptsNotificationScheduler.cancelNotification();
        ptsNotificationScheduler.showIfEligible();
    }
}
