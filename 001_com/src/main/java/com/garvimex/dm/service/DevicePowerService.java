/*
 * Turns a forwarded power broadcast into a stored device event and then refreshes network stats. A
 * boot records a boot event, and a shutdown records a shutdown event that carries the current
 * battery state as JSON. The tracker can be injected through the constructor or built lazily on
 * the first task; it supplies both the DAO and the battery provider.
 */
package com.garvimex.dm.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.base.data.DaoFactory;
import com.garvimex.base.data.DaoProvider;
import com.garvimex.base.data.appnetworkstats.reader.StatsReader;
import com.garvimex.base.data.model.ClientManager;
import com.garvimex.dm.tracker.DevicePowerTracker;
import com.garvimex.registration.service.WakefulIntentService;

import java.io.IOException;
import java.util.Date;

import org.json.JSONObject;

/**
 * Power Service
 *
 */
public class DevicePowerService extends WakefulIntentService {

    private final static LogHelper logger = new LogHelper(DevicePowerService.class.getSimpleName());

    /**
     * Package-private and left null by the no-argument constructor; handleTask fills it in before
     * first use and reuses it afterwards.
     */
    DevicePowerTracker tracker;

    public DevicePowerService(final Context context, final String name, final DevicePowerTracker tracker, ClientManager clientManager) {
        super(name, context, clientManager);
        this.tracker = tracker;
    }

    /**
     * Leaves tracker null, so the first handleTask builds one from DaoProvider and a
     * BatteryDataProvider on the application context.
     */
    public DevicePowerService() {
        super("device_power_service");
    }

    @Override
    public final boolean isEnabled(Intent intent) {
        // Requires the "original_intent" extra, which handleTask casts and reads the action from.
        return intent.hasExtra("original_intent") && super.isEnabled(intent);
    }

    @Override
    public final void handleTask(Intent intent) {

        if (tracker == null) {
            DeviceEventDao deviceEventDao = DaoProvider.create().getDeviceEventDao();
            BatteryDataProvider batteryDataProvider = new BatteryDataProvider(getApplicationContext());
            tracker = new DevicePowerTracker(deviceEventDao, batteryDataProvider);
        }

        Bundle extras = intent.getExtras();
        Intent originalIntent = (Intent) extras.get("original_intent");

        // Any action other than boot, shutdown or the quickboot power-off string records no event
        // but still reaches the stats update.
        if (originalIntent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            // Device Bootup
            tracker.deviceEventDao.createDeviceEvent("BootEvent");
        } else if (originalIntent.getAction().equals(Intent.ACTION_SHUTDOWN) ||
                originalIntent.getAction().equals("android.intent.action.QUICKBOOT_POWEROFF")) {
            // Device Shutdown: record the battery state at the time of shutdown
            DevicePowerTracker powerTracker = tracker;
            BatteryInfo currentBatteryInfo = powerTracker.batteryDataProvider.getCurrentBatteryInfo();
            // With no battery info available, no shutdown event is stored at all.
            if (currentBatteryInfo != null) {
                JSONObject batteryJson = currentBatteryInfo.toJson();
                powerTracker.deviceEventDao.createDeviceEvent("ShutdownEvent", batteryJson, new Date());
            }
        }

        // Runs for every action; an IOException is only logged, so the task still completes.
        try {
            StatsReader.create(this).update();
        } catch (IOException e) {
            logger.error("Error updating network stats", e);
        }
    }
}
