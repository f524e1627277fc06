/*
 * Names four battery-stats reporting windows, each carrying a fixed integer code from zero to
 * three.
 */
package com.garvimex.diagnostic.data.proxy;

public enum BatteryStatsType {
    STATS_SINCE_CHARGED(0),
    STATS_LAST(1),
    STATS_CURRENT(2),
    STATS_SINCE_UNPLUGGED(3);

    public final int value;

    BatteryStatsType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
