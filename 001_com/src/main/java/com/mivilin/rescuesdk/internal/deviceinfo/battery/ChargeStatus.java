package com.mivilin.rescuesdk.internal.deviceinfo.battery;

import com.mivilin.rescuesdk.internal.util.Parseable;

/**
 * The charge state sent under CHARGESTATUS, by the status code that BatteryInfoServiceImpl maps.
 */
public enum ChargeStatus implements Parseable {
    UNKNOWN(0), CHARGING(1), NOT_CHARGING(2), DISCHARGING(3), FULL(4);

    private final int code;

    ChargeStatus(int code) {
        this.code = code;
    }

    /**
     * An unlisted code gives UNKNOWN.
     */
    public static ChargeStatus fromStatus(int status) {
        for (ChargeStatus chargeStatus : values()) {
            if (chargeStatus.code == status) {
                return chargeStatus;
            }
        }
        return UNKNOWN;
    }

    @Override
    public String getValue() {
        return String.valueOf(code);
    }
}
