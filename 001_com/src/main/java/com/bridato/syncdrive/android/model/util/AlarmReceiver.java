/*
 * Handles the sync alarm broadcast. It stores when the next scheduled sync will start and re-arms
 * the timer. It then starts a backup only when the user is authenticated and the background upload
 * capability is off. All work after injection goes through the fields of the injected
 * AlarmReceiverDelegate.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.features.backup.BackupParameter;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class AlarmReceiver extends InjectedBroadcastReceiver {

    @Inject
    Log log;

    @Inject
    AlarmReceiverDelegate alarmReceiverDelegate;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // If injection fails the method returns at once, so no start time is stored and the timer
        // is not re-armed.
        if (!inject(context)) {
            return;
        }
        log.debug("AlarmReceiver", "onReceive - Alarm event received");
        // The next alarm is scheduled (restartTimer below) before the auth and feature checks, so
        // alarms keep recurring even when no backup starts.
        long currentTimeMillis = System.currentTimeMillis();
        SyncConfigurationPrefHelper syncConfigurationPrefHelper = alarmReceiverDelegate.syncConfigurationPrefHelper;
        // The interval is taken as seconds and its sign dropped; an interval of 900 at time T
        // stores T + 900000 ms.
        long syncStartTime = Math.abs(syncConfigurationPrefHelper.getSyncInterval() * 1000L) + currentTimeMillis;
        alarmReceiverDelegate.syncUtils.getSyncPreferences().preferencesEndPoint.putLong(syncStartTime, "last_schedule_sync_start_time");
        syncConfigurationPrefHelper.restartTimer(true);
        if (!alarmReceiverDelegate.preferenceManager.isNabAuthenticated()) {
            alarmReceiverDelegate.log.warn("AlarmReceiverDelegate", "nab auth not finished yet, ignore");
        } else if (!alarmReceiverDelegate.featureManager.isEnabled("backgroundUploadCapabilityEnabled")) {
            // The compound assignment sets the 4 bit in a fresh builder's flags and yields that
            // value; the builder itself is dropped.
            int flags = new BackupParameter.Builder().flags |= 4;
            BackupParameter parameter = new BackupParameter(flags);
            alarmReceiverDelegate.backupHelper.start(context, parameter);
        }
    }
}
