/*
 * Configures the device SDK reached through GarviMexApi once per process, using app resources and
 * a feature flag, then wires alerts and migrates stored data-limit settings. getInstance lazily
 * creates the singleton with double-checked locking. initialize does its work only while the
 * initialized flag is false, and sets the flag at the end, so a throw partway leaves it false and
 * a later call runs every step again. The order is: bug tracker, init, upload policy, monitoring
 * switch, device id property, alert feature sync and notification state restore, alert group and
 * receiver registration, then the key-value migration.
 */
package com.garnenex.sdk;

import android.content.Context;

import com.garnenex.alert.data.model.PGAlertCodes;
import com.garnenex.alert.receiver.AlertChangedReceiver;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.migration.KeyValueMigrator;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.ui.fragment.NotificationSettingsFragment;
import com.garnenex.common.util.StringUtils;
import com.garnenex.diagnostic.module.AlertFeatureSync;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.alerts.groups.AlertGroup;
import com.garvimex.alerts.groups.AppBatteryConsumptionAlertGroup;
import com.garvimex.alerts.groups.AppDataUsageAlertGroup;
import com.garvimex.alerts.groups.BatteryHealthAlertGroup;
import com.garvimex.alerts.groups.BatteryTemperatureAlertGroup;
import com.garvimex.alerts.groups.DataOverageAlertGroup;
import com.garvimex.alerts.groups.InsecureWifiAlertGroup;
import com.garvimex.alerts.groups.PoorSignalBatteryConsumptionAlertGroup;
import com.garvimex.alerts.groups.RapidPowerAlertGroup;
import com.garvimex.alerts.groups.RootedAlertGroup;
import com.garvimex.alerts.groups.WeakChargerAlertGroup;
import com.garvimex.android.R;

/**
 * Process-wide singleton that sets up the GarviMex SDK at most once per successful initialize
 * call.
 */
public class GarviMexInitializer {
    /**
     * Volatile so a thread that sees a non-null instance at the unlocked first check also sees it
     * fully constructed.
     */
    private static volatile GarviMexInitializer instance;

    /**
     * Set only after every setup step in initialize has returned.
     */
    private boolean initialized;

    private GarviMexInitializer() {
    }

    public static GarviMexInitializer getInstance() {
        if (instance == null) {
            synchronized (GarviMexInitializer.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new GarviMexInitializer();
                }
            }
        }

        return instance;
    }

    public void initialize(Context appContext) {
        if (!initialized) {
            // The application context is handed to the SDK and helpers so they hold no reference
            // to an Activity that may have been passed in.
            Context context = appContext.getApplicationContext();
            GarviMexApi garviMexApi = GarviMexApi.getInstance(context);
            String garviMexApiKey = context.getResources().getString(R.string.garvimex_sdk_api_key);
            boolean garviMexSdkTestMode = context.getResources().getBoolean(R.bool.garvimex_sdk_test_mode);
            // The bug tracker is attached before init, so it is in place while init runs.
            garviMexApi.setRemoteBugTracker(new BugTrackerAdapter());
            garviMexApi.init(context, garviMexApiKey, garviMexSdkTestMode);
            // Whether metric uploads wait for Wi-Fi comes from a boolean resource default.
            garviMexApi.metricUploadOnWifiOnly(appContext.getResources().getBoolean(R.bool.wifi_only_device_upload_default));

            // The "diagnostic.support" client feature flag switches background monitoring and
            // metric collection together. The else branch turns both off explicitly instead of
            // leaving whatever state the SDK already had.
            if (CoreDatabaseHelper.getInstance(appContext).getClientFeatureDao().isEnabled("diagnostic.support")) {
                garviMexApi.enableBackgroundMonitoring();
                garviMexApi.enableMetricCollection();
            } else {
                garviMexApi.disableBackgroundMonitoring();
                garviMexApi.disableMetricCollection();
            }

            final String garneNexDeviceId = CoreMetadata.getInstance(context).getDeviceId();
            // The device id is sent as a user property only when non-empty; otherwise no device_id
            // property is set.
            if (StringUtils.notEmpty(garneNexDeviceId)) {
                garviMexApi.setUserProperty("device_id", garneNexDeviceId);
            }

            // Alert feature changes and saved notification states are applied before the alert
            // groups and the update receiver are registered.
            new AlertFeatureSync(context).applyAlertChanges();
            NotificationSettingsFragment.restoreNotificationStates(context);
            AlertsApi alertsApi = garviMexApi.getAlertsApi();
            registerAlertGroups(context, alertsApi);
            registerUpdatesReceiver(alertsApi);
            saveDataLimitDefaults(context);

            initialized = true;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Copies stored data-limit values into their keys, using the migrator's file, plain, boolean
     * and long variants. The one migrator is reused, with source and target set again before each
     * call, so each block stands alone. Most keys keep their name. "mobile_data_used_in_period" is
     * read twice: once into "data_limit_existing_bytes" with false and once into
     * "data_limit_existing_time" with true.
     */
    private void saveDataLimitDefaults(Context context) {
        KeyValueMigrator migrator = new KeyValueMigrator(context);

        migrator.setSourceKey("next_recorded_reset_date")
                .setTargetKey("next_recorded_reset_date")
                .migrateKeyValueFiles();

        migrator.setSourceKey("data_limit_size")
                .setTargetKey("data_limit_size")
                .migratePreferences();

        migrator.setSourceKey("data_limit_units")
                .setTargetKey("data_limit_units")
                .migratePreferences();

        migrator.setSourceKey("data_limit_reset_date")
                .setTargetKey("data_limit_reset_date")
                .migratePreferences();

        migrator.setSourceKey("data_limit_unlimited")
                .setTargetKey("data_limit_unlimited")
                .migrateBooleanPreferences();

        migrator.setSourceKey("mobile_data_used_in_period")
                .setTargetKey("data_limit_existing_bytes")
                .migrateLongPreferences(false);

        migrator.setSourceKey("mobile_data_used_in_period")
                .setTargetKey("data_limit_existing_time")
                .migrateLongPreferences(true);
    }

    private void registerUpdatesReceiver(AlertsApi alertsApi) {
        alertsApi.registerForUpdates(new AlertChangedReceiver());
    }

    /**
     * Registers all groups in one call, health groups first and protection groups after. Generic
     * AlertGroup entries can share codes and differ only by title; for example,
     * BATTERY_PERFORMANCE appears in three of them (voltage, battery life, charge rate). The last
     * argument of each generic group is empty, and the final group's title is empty too.
     */
    private void registerAlertGroups(Context context,
                                     AlertsApi alertsApi) {
        alertsApi.registerAlertGroups(

                // Investigate App Data Usage
                new AppDataUsageAlertGroup(context),

                // Management Data Usage
                new DataOverageAlertGroup(context),

                // Investigate App Battery Use
                new AppBatteryConsumptionAlertGroup(context),

                // Review Apps Performance
                new AlertGroup(new AlertCode[]{PGAlertCodes.APP_PERFORMANCE},
                        AlertGroup.Category.HEALTH,
                        context.getString(R.string.app_performance),
                        ""),

                new BatteryHealthAlertGroup(context),

                new AlertGroup(new AlertCode[]{AlertCode.BATTERY_HEALTH, AlertCode.BATTERY_PERFORMANCE},
                        AlertGroup.Category.HEALTH,
                        context.getString(R.string.battery_voltage),
                        ""),

                // Battery Life Monitor
                new AlertGroup(new AlertCode[]{AlertCode.BATTERY_PERFORMANCE},
                        AlertGroup.Category.HEALTH,
                        context.getString(R.string.battery_life),
                        ""),

                // Low Battery Alert
                new AlertGroup(new AlertCode[]{AlertCode.BATTERY_LOW},
                        AlertGroup.Category.HEALTH,
                        context.getString(R.string.battery_remaining),
                        ""),

                new AlertGroup(new AlertCode[]{AlertCode.BATTERY_PERFORMANCE},
                        AlertGroup.Category.HEALTH,
                        context.getString(R.string.charge_rate),
                        ""),

                // Rapid Power Down
                new RapidPowerAlertGroup(context),

                // Weak Charger
                new WeakChargerAlertGroup(context),

                // Battery Temperature
                new BatteryTemperatureAlertGroup(context),

                // Battery usage in Poor Signal Conditions
                new PoorSignalBatteryConsumptionAlertGroup(context),

                // Storage Monitor
                new AlertGroup(new AlertCode[]{AlertCode.STORAGE, AlertCode.UNUSED_FILES},
                        AlertGroup.Category.HEALTH,
                        context.getString(R.string.storage_usage),
                        ""),

                // WIFI Monitor
                new InsecureWifiAlertGroup(context),

                // Root Detection
                new RootedAlertGroup(context),

                // App Update Detection
                new AlertGroup(new AlertCode[]{PGAlertCodes.APP_UPDATE},
                        AlertGroup.Category.PROTECTION,
                        context.getString(R.string.alert_app_update),
                        ""),

                // MalwareScan
                new AlertGroup(new AlertCode[]{PGAlertCodes.MALWARE},
                        AlertGroup.Category.PROTECTION,
                        context.getString(R.string.antivirus),
                        ""),

                // Backup Check
                new AlertGroup(new AlertCode[]{PGAlertCodes.INITIAL_BACKUP, PGAlertCodes.BACKUP_REMINDER},
                        AlertGroup.Category.PROTECTION,
                        context.getString(R.string.backup_status),
                        ""),

                // Lost Scan
                new AlertGroup(new AlertCode[]{PGAlertCodes.LOST_DEVICE},
                        AlertGroup.Category.PROTECTION,
                        context.getString(R.string.alert_lost_device_scan_text),
                        ""),

                new AlertGroup(new AlertCode[]{PGAlertCodes.UNINSTALL_BARCLAYS_COVER},
                        AlertGroup.Category.PROTECTION,
                        "",
                        "")
        );
    }
}
