/*
 * Treats a battery user as an active app only when it has a non-blank default package name, an APP
 * drain type and power above zero.
 */
package com.garvimex.diagnostic.appusage.query;

import com.garvimex.diagnostic.data.proxy.BatteryUser;

public final class ActiveAppFilter implements BatteryUserFilter {

    @Override
    public final boolean isActiveApp(BatteryUser batteryUser) {
        return batteryUser.getDefaultPackageName() != null
                && !batteryUser.getDefaultPackageName().trim().isEmpty()
                && batteryUser.getDrainType() == BatteryUser.DrainType.APP
                && batteryUser.getPower() > 0.0;
    }
}
