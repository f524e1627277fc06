/*
 * On a battery-changed intent, logs every extra, updates the saved battery history and then
 * refreshes five alert controllers one after another. The history is loaded from the
 * "battery_history" store and updated with this intent over a window of at least five minutes. The
 * same updated history instance goes to the temperature, health, weak charger and low battery
 * controllers, while the rapid power controller reads stored device events instead. One
 * DataModelProvider supplies settings to several controllers. Once the try block is entered, the
 * wakeful intent is completed in a finally block.
 */
package com.garvimex.alerts.services;

import com.garvimex.base.data.dao.KeyValueDao;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.alerts.alert.BatteryHealthAlertController;
import com.garvimex.alerts.alert.BatteryHistory;
import com.garvimex.alerts.alert.BatteryTemperatureAlertController;
import com.garvimex.alerts.alert.LowBatteryAlertController;
import com.garvimex.alerts.alert.RapidPowerAlertController;
import com.garvimex.alerts.alert.WeakChargerAlertController;
import com.garvimex.alerts.alert.base.AlertUpdateController;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.BatteryTemperatureAlertDataModel;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.alerts.data.provider.DataModelProvider;
import android.support.v4.content.WakefulBroadcastReceiver;
import com.garvimex.base.data.DaoFactory;
import com.garvimex.base.data.DaoProvider;
import com.garvimex.base.data.storage.FileKeyValueStore;
import com.garvimex.diagnostic.battery.BatteryTimeEstimator;
import com.garvimex.tools.BatteryBoostManager;

import java.util.Locale;

public class BatteryChangedService extends IntentService {

    private static final LogHelper logger = new LogHelper(BatteryChangedService.class);

    /**
     * Lower bound for the history window: 1000 * 60 * 5 = 300000 ms, and a configured window below
     * this is raised to it.
     */
    public static final long BATTERY_HISTORY_WINDOW_MILLISECONDS = 1000 * 60 * 5; // 5 minutes
    public static final String MONITORING = "battery_change_monitoring";

	public BatteryChangedService() {
		super(BatteryChangedService.class.getName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

		try {
            logger.info("Running battery changed service");

            // Other actions go straight to the finally block, so only the wake lock release
            // happens.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                DataModelProvider provider = new DataModelProvider(new KeyValueDao(this));
                BatteryTemperatureAlertDataModel dataModel = provider.getBatteryTemperature();

                DeviceEventDao deviceEventDao = DaoProvider.create().getDeviceEventDao();

                logger.info("Battery intent extras:");
                Bundle bundle = intent.getExtras();
                // Each extra is logged with its runtime type; this expects the intent to carry
                // extras and no null values, since getClass is called on every value.
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    String className = value.getClass().getSimpleName();
                    logger.info(String.format(Locale.US, " - %s=%s (%s)", key, value, className));
                }

                // Example: a stored window of 600000 ms is used as is, while a stored 60000 ms
                // becomes 300000 ms.
                long windowInMilliseconds = Math.max(BATTERY_HISTORY_WINDOW_MILLISECONDS, dataModel.getBatteryHistoryWindow());

                // load reads the saved history before update receives this intent, the window and
                // the current time; the returned instance is shared by the controllers below.
                BatteryHistory batteryHistory = new BatteryHistory(
                        getBaseContext(), "battery_history"
                ).load().update(intent, windowInMilliseconds, System.currentTimeMillis());

                // The update is announced before any of the alerts below are evaluated.
                batteryHistory.notifyUpdate();

                // Temperature and health alerts are both judged from the same updated history
                // instance.
                AlertUpdateController
                        .forSDKAlertController(
                                new BatteryTemperatureAlertController(
                                        this,
                                        batteryHistory))
                        .updateAlerts();

                AlertUpdateController
                        .forSDKAlertController(
                                new BatteryHealthAlertController(
                                        this,
                                        batteryHistory))
                        .updateAlerts();

                // The weak charger check also receives the settings provider.
                AlertUpdateController
                        .forSDKAlertController(
                                new WeakChargerAlertController(
                                        this,
                                        batteryHistory,
                                        provider))
                        .updateAlerts();

                // Low battery works from this intent's battery data plus a time estimate built
                // from the history, the settings provider and the boost manager.
                AlertUpdateController
                        .forSDKAlertController(
                                new LowBatteryAlertController(
                                        this,
                                        new BatteryDataProvider(intent),
                                        new BatteryTimeEstimator(
                                                batteryHistory,
                                                provider,
                                                new BatteryBoostManager(this)
                                        ),
                                        provider
                                ))
                        .updateAlerts();

                // Rapid power alerts are built from stored device events rather than from the
                // battery history.
                AlertUpdateController
                        .forSDKAlertController(
                                new RapidPowerAlertController(
                                        this,
                                        deviceEventDao,
                                        provider
                                ))
                        .updateAlerts();
            }
		} finally {
			// Runs whether or not the action matched or a controller threw, releasing the wake
			// lock held for this intent by a wakeful start.
			WakefulBroadcastReceiver.completeWakefulIntent(intent);
		}
	}
}
