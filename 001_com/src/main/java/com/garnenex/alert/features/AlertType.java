package com.garnenex.alert.features;

/**
 * The app's alerts: the client feature that turns each on, and its notification preference.
 */
public enum AlertType {
    LOW_STORAGE("alert.low_storage", "notification_preference_low_storage"),
    ROOTED("alert.rooted", "notification_preference_rooted"),
    BATTERY_HEALTH("alert.battery_health", "notification_preference_battery_health"),
    BATTERY_TEMPERATURE("alert.battery_temperature", "notification_preference_battery_temperature"),
    RAPID_POWER("alert.rapid_power", "notification_preference_rapid_power"),
    REBOOT("alert.reboot_time", "notification_reboot_setting"),
    WEAK_CHARGER("alert.weak_charger", "notification_preference_weak_charger"),
    INSECURE_WIFI("alert.insecure_wifi", "notification_wifi_insecure_setting"),
    APP_DATA_USAGE("alert.app_data_usage", "notification_high_data_usage_per_app"),
    DATA_OVERAGE("alert.dataoverage", "notification_preference_data_overage"),
    BATTERY_PERFORMANCE("alert.battery_performance", "notification_preference_battery_performance"),
    POOR_SIGNAL_BATTERY_CONSUMPTION("alert.poor_signal_battery_consumption", "notifications_poor_signal_battery_consumption"),
    BATTERY_LOW("alert.battery_low", "notification_preference_low_battery"),
    APP_BATTERY_CONSUMPTION("alert.app_battery_consumption", "notifications_app_battery_consumption"),
    UNUSED_FILES("alert.unused_files", "notification_preference_unused_files"),
    APP_UPDATE("alert.app_update", "notification_preference_custom_app_update"),
    OBSOLETE_APPS("alert.obsolete_apps_alert", "notification_preference_custom_obsolete_apps");

    /** The client feature that enables the alert. */
    public final String featureName;
    /** The same feature, as the feature table is asked for it. */
    public final String featureKey;
    /** The same feature, as the notification settings tag it. */
    public final String mdTag;
    /** The user's notification preference for the alert. */
    public final String prefKey;

    AlertType(String featureName, String prefKey) {
        this.featureName = featureName;
        this.featureKey = featureName;
        this.mdTag = featureName;
        this.prefKey = prefKey;
    }
}
