/*
 * Identifies an alert type by name and maps it to a feature key and a notification preference key.
 * Fifteen built-in FeatureAlertCode constants carry explicit keys and are put into a shared
 * registry when the class loads. forName returns the registered instance for a name, or creates
 * and registers a plain AlertCode whose keys are derived from that name. fromFeature searches the
 * same registry by feature key. Equality requires the same runtime class and the same name.
 */
package com.garvimex.alerts;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AlertCode implements Serializable {

    /**
     * Arguments are the feature key, the notification preference key, and the name that serves as
     * the registry key and parcel form.
     */
    public static final AlertCode STORAGE = new FeatureAlertCode(
            "alert.low_storage",
            "notification_preference_low_storage",
            "STORAGE"
    );
    public static final AlertCode ROOTED = new FeatureAlertCode(
            "alert.rooted",
            "notification_preference_rooted",
            "ROOTED"
    );
    public static final AlertCode BATTERY_HEALTH = new FeatureAlertCode(
            "alert.battery_health",
            "notification_preference_battery_health",
            "BATTERY_HEALTH"
    );
    public static final AlertCode BATTERY_TEMPERATURE = new FeatureAlertCode(
            "alert.battery_temperature",
            "notification_preference_battery_temperature",
            "BATTERY_TEMPERATURE"
    );
    public static final AlertCode RAPID_POWER = new FeatureAlertCode(
            "alert.rapid_power",
            "notification_preference_rapid_power",
            "RAPID_POWER"
    );
    public static final AlertCode REBOOT = new FeatureAlertCode(
            "alert.reboot_time",
            "notification_reboot_setting",
            "REBOOT"
    );
    public static final AlertCode WEAK_CHARGER = new FeatureAlertCode(
            "alert.weak_charger",
            "notification_preference_weak_charger",
            "WEAK_CHARGER"
    );
    public static final AlertCode INSECURE_WIFI = new FeatureAlertCode(
            "alert.insecure_wifi",
            "notification_wifi_insecure_setting",
            "INSECURE_WIFI"
    );
    public static final AlertCode APP_DATA_USAGE = new FeatureAlertCode(
            "alert.app_data_usage",
            "notification_high_data_usage_per_app",
            "APP_DATA_USAGE"
    );
    public static final AlertCode DATA_OVERAGE = new FeatureAlertCode(
            "alert.dataoverage",
            "notification_preference_data_overage",
            "DATA_OVERAGE"
    );
    public static final AlertCode BATTERY_PERFORMANCE = new FeatureAlertCode(
            "alert.battery_performance",
            "notification_preference_battery_performance",
            "BATTERY_PERFORMANCE"
    );
    public static final AlertCode POOR_SIGNAL_BATTERY_CONSUMPTION = new FeatureAlertCode(
            "alert.poor_signal_battery_consumption",
            "notifications_poor_signal_battery_consumption",
            "POOR_SIGNAL_BATTERY_CONSUMPTION"
    );
    public static final AlertCode BATTERY_LOW = new FeatureAlertCode(
            "alert.battery_low",
            "notification_preference_low_battery",
            "BATTERY_LOW"
    );
    public static final AlertCode APP_BATTERY_CONSUMPTION = new FeatureAlertCode(
            "alert.app_battery_consumption",
            "notifications_app_battery_consumption",
            "APP_BATTERY_CONSUMPTION"
    );
    public static final AlertCode UNUSED_FILES = new FeatureAlertCode(
            "alert.unused_files",
            "notification_preference_unused_files",
            "UNUSED_FILES"
    );

    /**
     * Holds codes keyed by their name (toString); registering a second code with the same name
     * replaces the first.
     */
    public static final class AlertCodeRegistry {
        public final ConcurrentHashMap<String, AlertCode> codes = new ConcurrentHashMap<>();

        public final void register(AlertCode code) {
            codes.put(code.toString(), code);
        }
    }

    /**
     * Declared after the constants and before the static block, so it already exists when the
     * block registers them; static fields initialise in textual order.
     */
    public static final AlertCodeRegistry registry = new AlertCodeRegistry();

    static {
        registry.register(REBOOT);
        registry.register(STORAGE);
        registry.register(ROOTED);
        registry.register(BATTERY_HEALTH);
        registry.register(BATTERY_TEMPERATURE);
        registry.register(RAPID_POWER);
        registry.register(WEAK_CHARGER);
        registry.register(INSECURE_WIFI);
        registry.register(APP_DATA_USAGE);
        registry.register(DATA_OVERAGE);
        registry.register(BATTERY_PERFORMANCE);
        registry.register(POOR_SIGNAL_BATTERY_CONSUMPTION);
        registry.register(BATTERY_LOW);
        registry.register(APP_BATTERY_CONSUMPTION);
        registry.register(UNUSED_FILES);
    }

    /**
     * The lock-free lookup serves known names. The second lookup under the registry lock ensures
     * two threads asking for the same new name share one instance. An unknown name yields a plain
     * AlertCode, so "foo" gets feature "alert.custom.foo". A null name makes ConcurrentHashMap.get
     * throw NullPointerException.
     */
    public static AlertCode forName(String name) {
        AlertCode code = registry.codes.get(name);
        if (code == null) {
            synchronized (registry) {
                code = registry.codes.get(name);
                if (code == null) {
                    code = new AlertCode(name);
                    registry.register(code);
                }
            }
        }
        return code;
    }

    /**
     * Returns the first registered code whose feature key equals the given name, or null when none
     * matches. A match on a plain AlertCode fails the cast, which ends the search with null. Map
     * iteration order is not defined, so which of two codes sharing a key is found first is not
     * fixed.
     */
    public static AlertCode fromFeature(String name) {
        for (Map.Entry<String,AlertCode> entry : registry.codes.entrySet()) {
            if (!entry.getValue().getFeature().equals(name)) {
                continue;
            }
            try {
                return (FeatureAlertCode) entry.getValue();
            }
            catch (Exception ex) {
                ex.toString();
                break;
            }
        }
        return null;
    }

    public final String name;

    public AlertCode(String name) {
        this.name = name;
    }

    public static final class FeatureAlertCode extends AlertCode {
        public final String feature;
        public final String notificationPreference;

        public FeatureAlertCode(String feature, String notificationPreference, String name) {
            super(name);
            this.feature = feature;
            this.notificationPreference = notificationPreference;
        }

        @Override
        public final String getFeature() {
            return feature;
        }

        @Override
        public final String getNotificationPreference() {
            return notificationPreference;
        }
    }

    /**
     * Default keys for codes created by forName, derived from the name: "foo" gives
     * "alert.custom.foo" and "notification_preference_custom_foo". FeatureAlertCode overrides both
     * with its fixed keys.
     */
    public String getFeature() {
        return "alert.custom." + name;
    }

    public String getNotificationPreference() {
        return "notification_preference_custom_" + name;
    }

    /**
     * Requires identical runtime classes, so a plain AlertCode never equals a FeatureAlertCode
     * with the same name. hashCode uses the name alone, which stays consistent with this.
     */
    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AlertCode alertCode = (AlertCode) o;

        return name.equals(alertCode.name);

    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    /**
     * The name is the form written to parcels and used as the registry key, so
     * forName(code.toString()) returns the registered instance.
     */
    @Override
    public String toString() {
        return name;
    }
}
