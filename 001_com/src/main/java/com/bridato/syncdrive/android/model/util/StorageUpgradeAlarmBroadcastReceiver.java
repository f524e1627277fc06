package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;

import javax.inject.Inject;

/**
 * Fires at the time AlarmSchedulerUtil.scheduleStorageFullAlarm set: the persisted alarm time is
 * dropped and the storage upgrade notification is checked, forced when the storage was full.
 */
public class StorageUpgradeAlarmBroadcastReceiver extends InjectedBroadcastReceiver {

    @Inject
    Log log;

    @Inject
    StorageUpgradeNotificationUtil storageUpgradeNotificationUtil;

    @Inject
    NabUtil nabUtil;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!inject(context)) {
            return;
        }
        boolean isFull = intent.getBooleanExtra("extra_storage_is_full_flag", false);
        log.d("StorageUpgradeAlarmBroadcastReceiver", "onReceive, isFull = %b", isFull);
        nabUtil.getPreferences().edit().remove("premium_storage_alarm_time").apply();
        storageUpgradeNotificationUtil.checkStorageUpgradeNotification(isFull);
    }
}
