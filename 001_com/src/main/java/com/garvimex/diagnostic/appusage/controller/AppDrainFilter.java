/*
 * Decides whether a battery-usage entry counts as an app drain: it needs a non-blank default
 * package name, the APP drain type and power above zero.
 */
package com.garvimex.diagnostic.appusage.controller;

import com.garvimex.diagnostic.data.proxy.BatteryUser;

public final class AppDrainFilter {
    public final boolean matches(BatteryUser user) {

        String packageName = user.getDefaultPackageName();
        // The null check comes first so trim() is never called on a null name.
        return packageName != null
                && !packageName.trim().isEmpty()
                && user.getDrainType() == BatteryUser.DrainType.APP
                && user.getPower() > 0;
    }
}
