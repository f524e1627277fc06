package com.garnenex.diagnostic.data.reader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.garnenex.diagnostic.data.model.BatteryInfo;

/**
 * Turns a battery-changed broadcast (given, or the sticky one of the system) into a BatteryInfo.
 */
public class BatteryInfoReader {
    /** BatteryManager's hidden extra: non-zero when the charger is not supported. */
    private static final String EXTRA_INVALID_CHARGER = "invalid_charger";

    private final Intent intent;

    public BatteryInfoReader(Intent intent) {
        this.intent = intent;
    }

    public BatteryInfoReader(Context context) {
        this(context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
    }

    /**
     * Null when there is no battery broadcast to read.
     */
    public BatteryInfo read() {
        if (intent == null) {
            return null;
        }
        return new BatteryInfo(System.currentTimeMillis(),
                intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false),
                intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY),
                toCharger(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)),
                toStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)),
                toHealth(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)),
                intent.getIntExtra(BatteryManager.EXTRA_LEVEL, BatteryInfo.INVALID),
                intent.getIntExtra(BatteryManager.EXTRA_SCALE, BatteryInfo.INVALID),
                intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, BatteryInfo.INVALID),
                intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, BatteryInfo.INVALID),
                intent.getIntExtra(EXTRA_INVALID_CHARGER, 0) != 0);
    }

    static BatteryInfo.ChargingType toCharger(int plugged) {
        switch (plugged) {
            case 0:
                return BatteryInfo.ChargingType.UNPLUGGED;
            case BatteryManager.BATTERY_PLUGGED_AC:
                return BatteryInfo.ChargingType.AC;
            case BatteryManager.BATTERY_PLUGGED_USB:
                return BatteryInfo.ChargingType.USB;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return BatteryInfo.ChargingType.WIRELESS;
            default:
                return BatteryInfo.ChargingType.UNKNOWN;
        }
    }

    static BatteryInfo.Status toStatus(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return BatteryInfo.Status.CHARGING;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return BatteryInfo.Status.DISCHARGING;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return BatteryInfo.Status.NOT_CHARGING;
            case BatteryManager.BATTERY_STATUS_FULL:
                return BatteryInfo.Status.FULL;
            default:
                return BatteryInfo.Status.UNKNOWN;
        }
    }

    static BatteryInfo.Health toHealth(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return BatteryInfo.Health.DEAD;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return BatteryInfo.Health.GOOD;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return BatteryInfo.Health.OVER_VOLTAGE;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return BatteryInfo.Health.OVERHEAT;
            case BatteryManager.BATTERY_HEALTH_COLD:
                return BatteryInfo.Health.COLD;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return BatteryInfo.Health.UNSPECIFIED_FAILURE;
            default:
                return BatteryInfo.Health.UNKNOWN;
        }
    }
}
