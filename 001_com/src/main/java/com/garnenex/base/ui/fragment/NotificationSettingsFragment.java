/*
 * Builds the notification settings screen from an XML preference resource, removes each toggle
 * whose feature tag is disabled and each category left empty, and attaches change listeners to the
 * toggles that remain. onCreate fetches the alerts API and the feature DAO, then runs initServices
 * before setupPreferences, because the tips section uses the scheduler that initServices creates.
 * When a bound toggle changes, its listener logs an analytics event and stores the setting in the
 * diagnostic database. For keys that have an alert code, the listener also enables or disables
 * that alert. restoreNotificationStates is a static entry point that reapplies stored toggle
 * values to the alerts API without a fragment instance.
 */
package com.garnenex.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

import com.garnenex.alert.data.model.PGAlertCodes;
import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.util.Clock;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.diagnostic.data.DiagnosticDatabase;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.tips.analytics.TipAnalyticsTracker;
import com.garnenex.tips.schedule.prefs.SchedulePreferences;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.android.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NotificationSettingsFragment extends PreferenceFragment {

    /**
     * Maps each bound preference key to the readable name sent as the WHICH analytics property.
     * All 24 keys bound in setupPreferences appear here, so trackNotificationToggle finds a name
     * for each of them.
     */
    private static final HashMap<String, String> notificationTitles = new HashMap<String, String>() {
        {
            put("notification_reboot_setting", "Reboot reminder");
            put("notification_wifi_insecure_setting", "Insecure wi-fi");
            put("notification_high_data_usage_per_app", "High data usage per app");
            put("notification_preference_rooted", "Device rooted");
            put("notification_preference_low_storage", "Low storage");
            put("notification_preference_unused_files", "Unused files");
            put("notification_preference_data_overage", "Data plan overage");
            put("notification_preference_custom_app_update", "App update");
            put("notification_preference_battery_health", "Battery health");
            put("notifications_app_battery_consumption", "Battery hogs");
            put("notifications_poor_signal_battery_consumption", "Battery drain from poor signal");
            put("notification_preference_battery_temperature", "Battery temperature");
            put("notification_preference_low_battery", "Low battery");
            put("notification_preference_weak_charger", "Weak charger");
            put("notification_preference_battery_performance", "Battery performance");
            put("notification_preference_rapid_power", "Poor charging performance");
            put("notification_preference_custom_initial_backup", "Initial backup");
            put("notification_preference_custom_backup_reminder", "Backup reminder");
            put("notification_preference_backup_result", "Backup finished");
            put("notification_preference_backup_progress", "Backup in progress");
            put("notification_preference_restore_result", "Restore finished");
            put("notification_preference_restore_progress", "Restore in progress");
            put("notification_preference_custom_lost_device", "Lost device");
            put("notifications_preference_custom_app_performance", "App performance");
        }
    };

    /**
     * Maps preference keys to the alert code each one switches. Only keys listed here reach the
     * alerts API, so the four backup and restore progress and result toggles are tracked and saved
     * but change no alert. restoreNotificationStates walks this same map.
     */
    private static final HashMap<String, AlertCode> alertCodes = new HashMap<String, AlertCode>() {
        {
            put("notification_preference_battery_health", AlertCode.BATTERY_HEALTH);
            put("notification_preference_battery_temperature", AlertCode.BATTERY_TEMPERATURE);
            put("notification_preference_low_battery", AlertCode.BATTERY_LOW);
            put("notifications_app_battery_consumption", AlertCode.APP_BATTERY_CONSUMPTION);
            put("notification_reboot_setting", AlertCode.REBOOT);
            put("notification_preference_weak_charger", AlertCode.WEAK_CHARGER);
            put("notification_high_data_usage_per_app", AlertCode.APP_DATA_USAGE);
            put("notification_preference_battery_performance", AlertCode.BATTERY_PERFORMANCE);
            put("notification_wifi_insecure_setting", AlertCode.INSECURE_WIFI);
            put("notifications_poor_signal_battery_consumption", AlertCode.POOR_SIGNAL_BATTERY_CONSUMPTION);
            put("notification_preference_low_storage", AlertCode.STORAGE);
            put("notification_preference_unused_files", AlertCode.UNUSED_FILES);
            put("notification_preference_data_overage", AlertCode.DATA_OVERAGE);
            put("notification_preference_custom_app_update", PGAlertCodes.APP_UPDATE);
            put("notification_preference_rooted", AlertCode.ROOTED);
            put("notification_preference_custom_lost_device", PGAlertCodes.LOST_DEVICE);
            put("notification_preference_custom_initial_backup", PGAlertCodes.INITIAL_BACKUP);
            put("notification_preference_custom_backup_reminder", PGAlertCodes.BACKUP_REMINDER);
            put("notification_preference_rapid_power", AlertCode.RAPID_POWER);
            put("notifications_preference_custom_app_performance", PGAlertCodes.APP_PERFORMANCE);
        }
    };

    private AnalyticsTracker analytics;
    private TipAnalyticsTracker tipsStore;
    private PreferenceHelper preferenceHelper;
    private SchedulePreferences tipsScheduler;
    private ClientFeatureDao featureDao;
    private AlertsApi alertsApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertsApi = GarviMexApi.getInstance(getActivity()).getAlertsApi();
        featureDao = CoreDatabaseHelper.getInstance(getActivity()).getClientFeatureDao();

        initServices();
        setupPreferences();
    }

    private void initServices() {
        analytics = LeanServices.getAnalytics(getActivity());
        tipsStore = new TipAnalyticsTracker(getActivity());
        preferenceHelper = new PreferenceHelper(getActivity());
        tipsScheduler = new SchedulePreferences(preferenceHelper, new Clock());
    }

    /**
     * Inflates the preference XML, then for each category binds its toggles and removes the
     * category if nothing survived. Each removeEmptyCategory call must follow the binds of its
     * section, because it counts what bindPreference left behind.
     */
    private void setupPreferences() {
        addPreferencesFromResource(R.xml.preferences_notifications);
        PreferenceScreen screen = getPreferenceScreen();

        // If setupTipsSchedule removes the schedule list and nothing else is in this category,
        // removeEmptyCategory then drops the whole category.
        PreferenceCategory tipsSection = (PreferenceCategory) findPreference("notification_tips_key");
        ListPreference tipsSchedule = (ListPreference) findPreference("tips.notification.schedule");
        setupTipsSchedule(tipsSection, tipsSchedule);
        // setupTipsSchedule has already read the scheduler's disabled state and its summary by
        // this point, before the schedule is cleared.
        tipsScheduler.clearSchedule();
        removeEmptyCategory(tipsSection, screen);


        PreferenceCategory securitySection = (PreferenceCategory) findPreference("notification_security_key");
        bindPreference(AlertType.INSECURE_WIFI.mdTag, "notification_wifi_insecure_setting", securitySection);
        bindPreference(AlertType.ROOTED.mdTag, "notification_preference_rooted", securitySection);
        bindPreference(AlertType.APP_UPDATE.mdTag, "notification_preference_custom_app_update", securitySection);
        bindPreference(AlertType.REBOOT.mdTag, "notification_reboot_setting", securitySection);
        // Lost device, the backup entries and app performance use literal feature tags instead of
        // AlertType values, but they pass through isMDEnabled the same way.
        bindPreference("alert.lost_device", "notification_preference_custom_lost_device", securitySection);
        removeEmptyCategory(securitySection, screen);


        PreferenceCategory dataSection = (PreferenceCategory) findPreference("notification_data_usage_key");
        bindPreference(AlertType.DATA_OVERAGE.mdTag, "notification_preference_data_overage", dataSection);
        bindPreference(AlertType.APP_DATA_USAGE.mdTag, "notification_high_data_usage_per_app", dataSection);
        removeEmptyCategory(dataSection, screen);


        PreferenceCategory storageSection = (PreferenceCategory) findPreference("notification_storage_key");
        bindPreference(AlertType.LOW_STORAGE.mdTag, "notification_preference_low_storage", storageSection);
        bindPreference(AlertType.UNUSED_FILES.mdTag, "notification_preference_unused_files", storageSection);
        bindPreference("diagnostic.app_performance", "notifications_preference_custom_app_performance",storageSection);
        removeEmptyCategory(storageSection, screen);


        PreferenceCategory batterySection = (PreferenceCategory) findPreference("notification_battery_key");
        bindPreference(AlertType.BATTERY_HEALTH.mdTag, "notification_preference_battery_health", batterySection);
        bindPreference(AlertType.APP_BATTERY_CONSUMPTION.mdTag, "notifications_app_battery_consumption", batterySection);
        bindPreference(AlertType.POOR_SIGNAL_BATTERY_CONSUMPTION.mdTag, "notifications_poor_signal_battery_consumption", batterySection);
        bindPreference(AlertType.BATTERY_TEMPERATURE.mdTag, "notification_preference_battery_temperature", batterySection);
        bindPreference(AlertType.BATTERY_LOW.mdTag, "notification_preference_low_battery", batterySection);
        bindPreference(AlertType.WEAK_CHARGER.mdTag, "notification_preference_weak_charger", batterySection);
        bindPreference(AlertType.BATTERY_PERFORMANCE.mdTag, "notification_preference_battery_performance", batterySection);
        bindPreference(AlertType.RAPID_POWER.mdTag, "notification_preference_rapid_power", batterySection);
        removeEmptyCategory(batterySection, screen);


        PreferenceCategory backupPrefs = (PreferenceCategory) findPreference("notification_backup_key");
        bindPreference("alert.initial_backup", "notification_preference_custom_initial_backup", backupPrefs);
        bindPreference("alert.backup_reminder", "notification_preference_custom_backup_reminder", backupPrefs);
        // All four backup and restore progress and result toggles share the single "backup" tag,
        // so they are kept or removed together.
        bindPreference("backup", "notification_preference_backup_result", backupPrefs);
        bindPreference("backup", "notification_preference_backup_progress", backupPrefs);
        bindPreference("backup", "notification_preference_restore_result", backupPrefs);
        bindPreference("backup", "notification_preference_restore_progress", backupPrefs);
        // Unlike the other sections, this category is removed even when toggles remain if the
        // "backup" feature is off. For example, with "alert.initial_backup" enabled but "backup"
        // disabled, the four backup toggles are removed and initial_backup stays, yet the whole
        // category is still dropped.
        if (backupPrefs.getPreferenceCount() == 0 || !featureDao.isMDEnabled("backup")) {
            screen.removePreference(backupPrefs);
        }

    }

    /**
     * A category missing from the XML arrives as null and is skipped; a category with zero
     * children is detached from the screen.
     */
    private void removeEmptyCategory(PreferenceCategory category, PreferenceScreen screen) {
        if (category != null && category.getPreferenceCount() < 1) {
            screen.removePreference(category);
        }
    }

    /**
     * Keeps the preference with this key only if feature flag mdTag is enabled, and gives it a
     * change listener; otherwise it is removed from parent. If either the preference or the parent
     * is not found, nothing happens, so the preference is left as it is and gets no listener.
     */
    private void bindPreference(String mdTag, String key, PreferenceGroup parent) {
        Preference preference = findPreference(key);

        if (parent == null || preference == null) {
            return;
        }

        if (featureDao.isMDEnabled(mdTag)) {
            preference.setOnPreferenceChangeListener(createPreferenceChangeListener());
        } else {
            parent.removePreference(preference);
        }
    }

    /**
     * Returns a fresh listener on each call, so every bound toggle gets its own instance; all
     * instances share the static key maps and this fragment's services.
     */
    public Preference.OnPreferenceChangeListener createPreferenceChangeListener() {
        return new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // newValue is parsed with Boolean.valueOf on its string form, so only a
                // case-insensitive "true" counts as enabled; any other value, such as "1", is
                // treated as disabled.
                trackNotificationToggle(preference.getKey(), Boolean.valueOf(newValue.toString()));

                // Every toggle change, with or without an alert code, is written to the diagnostic
                // database with its key, its new value and the current time.
                DiagnosticDatabase.forContext(getActivity().getApplicationContext()).getDiagnosticDao().saveSetting(getActivity().getApplicationContext(), preference.getKey(), newValue, "", new Date());

                if (alertCodes.containsKey(preference.getKey())) {
                    AlertCode code = alertCodes.get(preference.getKey());
                    if (Boolean.valueOf(newValue.toString())) {
                        alertsApi.enableNotification(code);
                    } else {
                        alertsApi.disableNotification(code);
                    }
                }

                // Returning true lets the preference framework accept and persist the new value;
                // the alert calls above run before that happens.
                return true;
            }
        };
    }

    /**
     * When the tips feature is enabled and the scheduler reports notifications as disabled, the
     * list is set to the last entry of tips_notification_schedule_values (index 3 for a four-entry
     * array). The summary and a change listener are then set. When the feature is off and the list
     * exists, the list is removed from tipsSection instead.
     */
    private void setupTipsSchedule(PreferenceCategory tipsSection, ListPreference tipsSchedule) {
        if (featureDao.isEnabled("tips")) {
            if (tipsScheduler.isNotificationDisabled()) {
                tipsSchedule.setValueIndex(getResources().getStringArray(R.array.tips_notification_schedule_values).length - 1);
            }
            tipsSchedule.setSummary(tipsScheduler.getScheduleSummary(getResources()));
            tipsSchedule.setOnPreferenceChangeListener(createScheduleChangeListener());
        } else if (tipsSchedule != null) {
            tipsSection.removePreference(tipsSchedule);
        }
    }

    /**
     * Parses the chosen list value as a day count (for example, "7" becomes 7) and updates the
     * summary for that count. It then passes the count to both tips tracker calls. A non-numeric
     * value would make Integer.valueOf throw NumberFormatException.
     */
    private Preference.OnPreferenceChangeListener createScheduleChangeListener() {
        return new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                int days = Integer.valueOf(newValue.toString());
                preference.setSummary(tipsScheduler.getSummaryForDays(getResources(), days));

                tipsStore.trackScheduledFromSettings(days);
                tipsStore.logNotificationsScheduled(days);
                return true;
            }
        };
    }

    /**
     * Sends NOTIFICATION_ENABLED or NOTIFICATION_DISABLED with the readable title from
     * notificationTitles; a key absent from that map would send a null title.
     */
    private void trackNotificationToggle(String prefKey, boolean enabled) {
        analytics.track(new Analytic.Builder()
                .withEvent(enabled ? Analytic.Event.NOTIFICATION_ENABLED : Analytic.Event.NOTIFICATION_DISABLED)
                .withProperty(Analytic.Property.WHICH, notificationTitles.get(prefKey)).build());
    }

    /**
     * Static, so it can run from any Context without the fragment. For each of the 20 alert codes
     * it reads the stored boolean under the same key. The default is true when nothing is stored,
     * so a toggle that was never changed ends up enabled.
     */
    public static void restoreNotificationStates(Context context) {
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        AlertsApi alertsApi = GarviMexApi.getInstance(context).getAlertsApi();
        for (Map.Entry<String, AlertCode> entry : alertCodes.entrySet()) {
            if (preferenceHelper.getBoolean(entry.getKey(), true)) {
                alertsApi.enableNotification(entry.getValue());
            } else {
                alertsApi.disableNotification(entry.getValue());
            }
        }
    }
}
