/*
 * Answers the power save query using the system PowerManager. create looks it up from a Context,
 * or the manager can be passed to the constructor directly.
 */
package com.garnenex.base.voip;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public class PowerSaveStateImpl implements PowerSaveState {
    public static PowerSaveState create(Context context) {
        final PowerManager systemService = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        return new PowerSaveStateImpl(systemService);
    }

    private final PowerManager powerManager;

    public PowerSaveStateImpl(PowerManager powerManager) {
        this.powerManager = powerManager;
    }

    @Override
    public boolean isPowerSaveEnabled() {
        // isPowerSaveMode exists only from Lollipop on, so older versions report false without
        // calling it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && powerManager.isPowerSaveMode();
    }
}
