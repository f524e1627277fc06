/*
 * Names the kinds of statistic held by DeviceStatistics, each tied to a string id that Jackson
 * uses as its JSON form. toString writes the id and fromString maps it back. Charge-rate facets
 * come in low and high pairs for AC, USB, wireless and unknown chargers.
 */
package com.garnenex.diagnostic.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Statistic facets, identified by the string ids used in the stored JSON.
 */
public enum Facet {
    /**
     * Each id must match its literal in fromString; if one is changed without the other, stored
     * JSON for that facet reads back as UNKNOWN.
     */
    DISCHARGE_RATE("battery_discharge_rate"),
    CHARGE_RATE_AC_LOW("battery_charge_rate"),
    CHARGE_RATE_AC_HIGH("battery_charge_rate_high"),
    CHARGE_RATE_USB_LOW("battery_charge_rate_usb"),
    CHARGE_RATE_USB_HIGH("battery_charge_rate_usb_high"),
    CHARGE_RATE_WIRELESS_LOW("battery_charge_rate_wireless"),
    CHARGE_RATE_WIRELESS_HIGH("battery_charge_rate_wireless_high"),
    CHARGE_RATE_UNKNOWN_LOW("battery_charge_rate_unknown"),
    CHARGE_RATE_UNKNOWN_HIGH("battery_charge_rate_unknown_high"),
    SIGNAL_MOBILE_STRENGTH("mobile_signal_strength"),
    SIGNAL_WIFI_STRENGTH("wifi_signal_strength"),
    /**
     * Written as "unknown", which fromString's fallback maps back to UNKNOWN itself.
     */
    UNKNOWN("unknown");


    /**
     * The value returned by toString and used as the JSON form.
     */
    private final String id;
    Facet(String name) {
        id = name;
    }

    /**
     * Jackson writes a facet as this id.
     */
    @JsonValue
    @Override
    public String toString() {
        return id;
    }

    /**
     * The string must not be null, because the chain calls str.equals first.
     */
    @JsonCreator
    private static Facet fromString(String str) {

        // Any string not listed here, including the id of a newly added constant, reads back as
        // UNKNOWN.
        return str.equals("battery_discharge_rate") ? DISCHARGE_RATE :
                str.equals("battery_charge_rate") ? CHARGE_RATE_AC_LOW :
                str.equals("battery_charge_rate_high") ? CHARGE_RATE_AC_HIGH :
                str.equals("battery_charge_rate_usb") ? CHARGE_RATE_USB_LOW :
                str.equals("battery_charge_rate_usb_high") ? CHARGE_RATE_USB_HIGH :
                str.equals("battery_charge_rate_wireless") ? CHARGE_RATE_WIRELESS_LOW :
                str.equals("battery_charge_rate_wireless_high") ? CHARGE_RATE_WIRELESS_HIGH :
                str.equals("battery_charge_rate_unknown") ? CHARGE_RATE_UNKNOWN_LOW :
                str.equals("battery_charge_rate_unknown_high") ? CHARGE_RATE_UNKNOWN_HIGH :
                str.equals("mobile_signal_strength") ? SIGNAL_MOBILE_STRENGTH :
                str.equals("wifi_signal_strength") ? SIGNAL_WIFI_STRENGTH :
                UNKNOWN;
    }
}
