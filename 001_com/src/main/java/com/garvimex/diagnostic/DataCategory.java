/*
 * Lists the kinds of device data that can be collected. DEFAULT_VALUES returns every category
 * except NEIGHBORING_CELLS, in declaration order.
 */
package com.garvimex.diagnostic;

public enum DataCategory {
    AUDIO,
    BATTERY_INFO,
    BATTERY_STATS,
    BLUETOOTH,
    CONNECTIVITY,
    MEMORY,
    MOBILE_NETWORK,
    NETWORK_INFO,
    POWER_PROFILE,
    SCREEN,
    SIGNAL_INFO,
    NEIGHBORING_CELLS,
    STORAGE,
    WIFI_NETWORK;

    /**
     * A new array is built on each call, so a caller can change it without affecting other
     * callers.
     */
    public static DataCategory[] DEFAULT_VALUES() {
        // NEIGHBORING_CELLS is left out of the defaults.
        return new DataCategory[]{
                AUDIO,
                BATTERY_INFO,
                BATTERY_STATS,
                BLUETOOTH,
                CONNECTIVITY,
                MEMORY,
                MOBILE_NETWORK,
                NETWORK_INFO,
                POWER_PROFILE,
                SCREEN,
                SIGNAL_INFO,
                STORAGE,
                WIFI_NETWORK
        };
    }
}
