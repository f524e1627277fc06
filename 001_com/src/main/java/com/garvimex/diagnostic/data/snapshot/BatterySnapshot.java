/*
 * Records one battery reading as named settings, taken from a BatteryInfo and, for design
 * capacity, from a power-profile proxy. Each metric goes through recordCallable with one of the
 * static validators below. A value that passes is recorded; a value that fails is logged as a
 * validation failure. An exception thrown by a getter or a validator is logged as an exception
 * failure. The present and invalid-charger flags skip validation and are always written as
 * "1"/"0".
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;

import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.diagnostic.data.proxy.PowerProfileProxy;
import com.garvimex.diagnostic.data.proxy.PowerProfileProxyFactory;

import java.util.Date;
import java.util.Objects;

public final class BatterySnapshot extends SnapshotTask {

    /**
     * May be null, in which case collect records nothing.
     */
    public BatteryInfo batteryInfo;

    public BatterySnapshot(Context context, Date date) {
        // Fetches battery info once, at construction. collect uses that stored object and does not
        // query again.
        this(context, date, new BatteryDataProvider(context).getCurrentBatteryInfo());
    }

    /**
     * Lets a caller supply the BatteryInfo directly instead of reading it from the provider.
     */
    public BatterySnapshot(Context context, Date date, BatteryInfo batteryInfo) {
        super(context, date);

        this.batteryInfo = batteryInfo;
    }

    @Override
    public void collect() {
        if (batteryInfo != null) {

            // Battery Level
            if (batteryInfo.hasValidLevel()) {
                putValue("battery_level", String.valueOf(batteryInfo.getScaledLevel(1)));
            }

            // Battery Capacity
            PowerProfileProxy powerProfileProxy = PowerProfileProxyFactory.createNoThrow(context);
            if (powerProfileProxy != null) {
                recordCallable(
                        "power_battery_capacity",
                        powerProfileProxy::getBatteryCapacity,
                        BatterySnapshot::isPositive);
            }

            recordCallable(
                    "battery_charging_technology",
                    batteryInfo::getTechnology,
                    Objects::nonNull);

            recordCallable(
                    "battery_voltage",
                    batteryInfo::getVoltage,
                    BatterySnapshot::isValidVoltage);

            recordCallable(
                    "battery_temperature",
                    batteryInfo::getTemperature,
                    BatterySnapshot::isValidTemperature);

            recordCallable(
                    "battery_state",
                    batteryInfo::getStatus,
                    BatterySnapshot::isKnownStatus);

            recordCallable(
                    "battery_health",
                    batteryInfo::getHealth,
                    BatterySnapshot::isKnownHealth);

            putValue("battery_present", batteryInfo.isPresent() ? "1" : "0");

            recordCallable(
                    "battery_charging_type",
                    batteryInfo::getCharger,
                    BatterySnapshot::isKnownChargingType);

            putValue("battery_invalid_charger", batteryInfo.isInvalidCharger() ? "1" : "0");

            recordCallable(
                    "battery_current",
                    batteryInfo::getCurrent,
                    BatterySnapshot::isValidCurrent);

            recordCallable(
                    "battery_capacity",
                    batteryInfo::getCapacity,
                    BatterySnapshot::isValidCapacity);

            recordCallable(
                    "battery_charge_counter",
                    batteryInfo::getChargeCounter,
                    BatterySnapshot::isValidChargeCounter);

            recordCallable(
                    "battery_energy_counter",
                    batteryInfo::getEnergyCounter,
                    BatterySnapshot::isValidEnergyCounter);
        }
    }

    /**
     * Zero and negative capacities fail. A null value throws on unboxing, which recordCallable
     * catches and records as an exception failure.
     */
    public static Boolean isPositive(Double value) {
        return value > 0.0;
    }

    /**
     * Accepts 0 up to Integer.MAX_VALUE minus one; Integer.MAX_VALUE itself is rejected.
     */
    public static Boolean isValidVoltage(Integer voltage) {
        return voltage >= 0 && voltage < Integer.MAX_VALUE;
    }

    /**
     * Null and UNKNOWN both fail, so the key is logged as a validation failure rather than
     * recorded. The two checks below follow the same rule for health and charging type.
     */
    public static Boolean isKnownStatus(BatteryInfo.Status status) {
        return status != null && status != BatteryInfo.Status.UNKNOWN;
    }

    public static Boolean isKnownHealth(BatteryInfo.Health health) {
        return health != null && health != BatteryInfo.Health.UNKNOWN;
    }

    public static Boolean isKnownChargingType(ChargingType type) {
        return type != null && type != ChargingType.UNKNOWN;
    }

    /**
     * The Long is compared with the int MIN_VALUE widened to long. Only exactly -2147483648 fails;
     * every other value passes, including other negatives.
     */
    public static Boolean isValidEnergyCounter(Long energy) {
        return energy != Integer.MIN_VALUE;
    }

    /**
     * There is no lower bound: negative temperatures pass and only Integer.MAX_VALUE fails.
     */
    public static Boolean isValidTemperature(Integer temperature) {
        return temperature < Integer.MAX_VALUE;
    }

    /**
     * Only Integer.MIN_VALUE fails; every other reading passes, including negatives. The capacity
     * and charge-counter validators below make the same single-value check.
     */
    public static Boolean isValidCurrent(Integer current) {
        return current != Integer.MIN_VALUE;
    }

    public static Boolean isValidCapacity(Integer capacity) {
        return capacity != Integer.MIN_VALUE;
    }

    public static Boolean isValidChargeCounter(Integer counter) {
        return counter != Integer.MIN_VALUE;
    }
}
