/*
 * Lists the ways a battery can be powered, with parsing from label text and mapping from
 * BatteryManager plug codes; toString returns the lower-case label that forValue accepts back.
 */
package com.garvimex.alerts.data.model;

import android.os.BatteryManager;

import com.garnenex.common.util.StringUtils;

public enum ChargingType{
    UNKNOWN("unknown"),
    UNPLUGGED("unplugged"),
    AC("ac"),
    USB("usb"),
    WIRELESS("wireless"),
    ;

    public String label;

    ChargingType(String label){
        this.label = label;
    }

    static public ChargingType forValue(String value){
        ChargingType result;
        try {
            // The text is upper-cased, so "usb" and "USB" both give USB, while a label with no
            // matching constant, such as "solar", falls to UNKNOWN.
            result = ChargingType.valueOf(StringUtils.toUpper(value));
        } catch (IllegalArgumentException e) {
            result = UNKNOWN;
        }
        return result;
    }

    static public ChargingType forExtraPlugged(int plugged) {
        // Codes that match no case, including any combination of plug flags, stay UNKNOWN; only 0
        // maps to UNPLUGGED.
        ChargingType result = UNKNOWN;
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                result = AC;
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                result = USB;
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                result = WIRELESS;
                break;
            case 0:
                result = UNPLUGGED;
            break;
        }

        return result;
    }

    @Override
    public String toString() {
        return label;
    }
}
