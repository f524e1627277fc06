package com.garvimex.alerts.data.provider;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.model.ChargingType;

/**
 * Reads the battery state from an ACTION_BATTERY_CHANGED intent: the one handed in, or else the
 * sticky broadcast the system keeps, read on each call.
 */
public class BatteryDataProvider {
    private final Context context;
    private final Intent intent;
    private final long timestamp;

    public BatteryDataProvider(Context context) {
        this(context, null, 0L);
    }

    public BatteryDataProvider(Intent intent) {
        this(null, intent, System.currentTimeMillis());
    }

    public BatteryDataProvider(Context context, Intent intent, long timestamp) {
        this.context = context;
        this.intent = intent;
        this.timestamp = timestamp;
    }

    private Intent batteryIntent() {
        if (intent != null) {
            return intent;
        }
        if (context == null) {
            return null;
        }
        return context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** @return the current state, or null when no battery broadcast is at hand. */
    public BatteryInfo getCurrentBatteryInfo() {
        Intent battery = batteryIntent();
        if (battery == null) {
            return null;
        }
        BatteryManager manager = context == null ? null : (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return new BatteryInfo(
                intent != null ? timestamp : System.currentTimeMillis(),
                battery.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false),
                battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY),
                getBatteryChargingType(battery),
                getBatteryStatus(battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)),
                getBatteryHealth(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)),
                battery.getIntExtra(BatteryManager.EXTRA_LEVEL, BatteryInfo.INVALID),
                battery.getIntExtra(BatteryManager.EXTRA_SCALE, BatteryInfo.INVALID),
                battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, BatteryInfo.INVALID),
                battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, BatteryInfo.INVALID),
                battery.getIntExtra("invalid_charger", 0) != 0,
                manager == null ? BatteryInfo.INVALID : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY),
                manager == null ? BatteryInfo.INVALID : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER),
                manager == null ? BatteryInfo.INVALID : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW),
                manager == null ? BatteryInfo.INVALID : manager.getLongProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER));
    }

    public boolean isBatteryCharging() {
        Intent battery = batteryIntent();
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public ChargingType getBatteryChargingType(Intent battery) {
        return ChargingType.forExtraPlugged(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
    }

    public BatteryInfo.Status getBatteryStatus(int status) {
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

    /** Maps a BatteryManager health code. */
    public BatteryInfo.Health getBatteryHealth(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return BatteryInfo.Health.GOOD;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return BatteryInfo.Health.DEAD;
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
