/*
 * Lists four traffic kinds, each carrying a lowercase label that toString returns in place of the
 * constant name.
 */
package com.garvimex.base.data.appnetworkstats.classifier;

public enum TrafficType {

    DATA("data"),

    WIFI("wifi"),

    LOOPBACK("loopback"),

    UNKNOWN("unknown");

    public final String label;

    TrafficType(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }

}
