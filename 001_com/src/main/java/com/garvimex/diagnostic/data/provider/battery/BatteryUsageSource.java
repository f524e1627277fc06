/*
 * Single-method source of BatteryUser entries, implemented by UsageStatsBatterySource.
 */
package com.garvimex.diagnostic.data.provider.battery;

import com.garvimex.diagnostic.data.proxy.BatteryUser;

import java.util.List;

public interface BatteryUsageSource {
    List<BatteryUser> getUsers();
}
