/*
 * Treats a screen timeout of 15000 or less as boosted. boost saves the current timeout under
 * "timeout" and sets 15000. unboost sets the saved value back, or 60000 if nothing was saved. One
 * QuickSettingsHelper is only read for the timeout and the other is only written.
 */
package com.garvimex.tools.boost;

import static com.garvimex.tools.BatteryBoost.Status.BOOSTED;
import static com.garvimex.tools.BatteryBoost.Status.BOOSTING;
import static com.garvimex.tools.BatteryBoost.Status.UNBOOSTED;
import static com.garvimex.tools.BatteryBoost.Status.UNBOOSTING;

import android.support.v4.util.Pair;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.base.helper.BoostPreferences;
import com.garvimex.tools.BatteryBoost;

public final class ScreenTimeoutBoost implements BatteryBoost {
    private QuickSettingsHelper screenTimeoutState;
    private QuickSettingsHelper settingsHelper;
    private BoostPreferences preferences;

    public ScreenTimeoutBoost(QuickSettingsHelper screenTimeoutState,
                              BoostPreferences preferences,
                              QuickSettingsHelper settingsHelper) {
        this.screenTimeoutState = screenTimeoutState;
        this.preferences = preferences;
        this.settingsHelper = settingsHelper;
    }

    @Override
    public final Object getState() {
        long sleep = screenTimeoutState.getScreenTimeout();
        Status status = statusFromTimeout(sleep);
        // When boosted, the state reports 15000 instead of the actual value. Example: an actual
        // 10000 is reported as 15000, and an actual 30000 as 30000.
        long timeout = status == BOOSTED ? 15000L : sleep;
        return Pair.create(status, timeout);
    }

    @Override
    public final Status getStatus() {
        return statusFromTimeout(screenTimeoutState.getScreenTimeout());
    }

    @Override
    public final void boost() {
        Status status = getStatus();
        if (status != BOOSTED && status != BOOSTING) {
            // Remember the current timeout so unboost can restore it
            preferences.preferences.setLong("timeout", screenTimeoutState.getScreenTimeout());
            settingsHelper.setScreenTimeout(15000);
        }
    }

    @Override
    public final void unboost() {
        Status status = getStatus();
        if (status != UNBOOSTED && status != UNBOOSTING) {
            // The saved value is a long and is narrowed to int for setScreenTimeout.
            int timeout = (int) preferences.preferences.getLong("timeout", 60000L);
            settingsHelper.setScreenTimeout(timeout);
        }
    }

    /**
     * The boundary is inclusive: 15000 is BOOSTED and 15001 is UNBOOSTED.
     */
    private static Status statusFromTimeout(long timeout) {
        return timeout <= 15000L
                ? BOOSTED
                : UNBOOSTED;
    }
}
