/*
 * Maps each diagnostic scan kind to its display label from string resources. getLabel returns
 * Maybe.just with the localized string for each listed kind, Maybe.nothing for OBSOLETE_APPS, and
 * throws for any kind that has no case. Callers must therefore handle the empty result, and each
 * new kind needs its own case here or getLabel fails at run time.
 */
package com.garnenex.diagnostic.ui.label;

import android.content.res.Resources;

import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry;
import com.garvimex.android.R;

public class ScanItemLabeler {
    /**
     * Strings are looked up on every call rather than cached.
     */
    private Resources resources;

    public ScanItemLabeler(Resources resources) {
        this.resources = resources;
    }

    /**
     * A null scanItem makes the enum switch throw NullPointerException before any case is reached.
     */
    public Maybe<String> getLabel(DiagnosticRegistry.DiagnosticItem.DiagnosticKind scanItem) {
        switch (scanItem) {
            case APP_BATTERY_USAGE:
                return Maybe.just(resources.getString(R.string.app_battery_usage));
            case APP_DATA_USAGE:
                return Maybe.just(resources.getString(R.string.app_data_usage));
            case APP_PERFORMANCE:
                return Maybe.just(resources.getString(R.string.app_performance));
            case BATTERY_HEALTH:
                return Maybe.just(resources.getString(R.string.battery_health));
            case BATTERY_LIFE:
                return Maybe.just(resources.getString(R.string.battery_life));
            case BATTERY_REMAINING:
                return Maybe.just(resources.getString(R.string.battery_remaining));
            case BATTERY_VOLTAGE:
                return Maybe.just(resources.getString(R.string.battery_voltage));
            case CHARGE_IRREGULAR:
                return Maybe.just(resources.getString(R.string.charge_irregular));
            case CHARGE_RATE:
                return Maybe.just(resources.getString(R.string.charge_rate));
            case CHARGE_WEAK:
                return Maybe.just(resources.getString(R.string.charge_weak));
            case WIFI_SECURITY:
                // Several kinds use resource keys whose names differ from the kind, such as
                // secure_wifi here, antivirus for MALWARE and health_item_temperature for
                // TEMPERATURE.
                return Maybe.just(resources.getString(R.string.secure_wifi));
            case APP_UPDATE:
                return Maybe.just(resources.getString(R.string.alert_app_update));
            case BACKUP:
                return Maybe.just(resources.getString(R.string.backup_status));
            case LOST_DEVICE:
                return Maybe.just(resources.getString(R.string.alert_lost_device_scan_text));
            case DATA_OVERAGE:
                return Maybe.just(resources.getString(R.string.data_plan_overage));
            case LOW_STORAGE:
                return Maybe.just(resources.getString(R.string.storage_usage));
            case MALWARE:
                return Maybe.just(resources.getString(R.string.antivirus));
            case ROOTED:
                return Maybe.just(resources.getString(R.string.root_status));
            case SIGNAL_QUALITY:
                return Maybe.just(resources.getString(R.string.signal_quality));
            case TEMPERATURE:
                return Maybe.just(resources.getString(R.string.health_item_temperature));
            case OBSOLETE_APPS:
                // Gives an empty Maybe instead of throwing, so callers get no label without an
                // error.
                return Maybe.nothing();
            default:
                // Reached by any enum constant without a case; the message names that constant.
                throw new IllegalArgumentException("No name mapping found for " + scanItem.name() + " scan item");
        }
    }
}
