package com.garvimex.diagnostic.appusage.query;

import com.garvimex.diagnostic.data.proxy.BatteryUser;

/**
 * Picks the battery users that count as active apps.
 */
public interface BatteryUserFilter {
    boolean isActiveApp(BatteryUser batteryUser);
}
