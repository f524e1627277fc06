/*
 * Holds one DataModelProvider in a public mutable field set at construction and does nothing else.
 */
package com.garvimex.diagnostic.battery;

import com.garvimex.alerts.data.provider.DataModelProvider;

public final class BatteryModelHolder {
    public DataModelProvider provider;

    public BatteryModelHolder(DataModelProvider provider) {
        this.provider = provider;
    }
}
