/*
 * Treats automatic brightness as a battery boost. Mode 1 from the state provider counts as BOOSTED
 * and any other value as UNBOOSTED. boost and unboost switch the mode through QuickSettingsHelper
 * only when the status differs from the target. getStatus returns only those two values, so the
 * transitional checks below never match here.
 */
package com.garvimex.tools.boost;

import static com.garvimex.tools.BatteryBoost.Status.BOOSTED;
import static com.garvimex.tools.BatteryBoost.Status.BOOSTING;
import static com.garvimex.tools.BatteryBoost.Status.UNBOOSTED;
import static com.garvimex.tools.BatteryBoost.Status.UNBOOSTING;

import android.support.v4.util.Pair;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.base.data.network.BrightnessStateProvider;
import com.garvimex.tools.BatteryBoost;

public final class AutoBrightnessBoost implements BatteryBoost {

    private BrightnessStateProvider autoBrightnessState;
    private QuickSettingsHelper settingsHelper;

    public AutoBrightnessBoost(BrightnessStateProvider autoBrightnessState,
                               QuickSettingsHelper settingsHelper) {
        this.autoBrightnessState = autoBrightnessState;
        this.settingsHelper = settingsHelper;
    }

    @Override
    public final Object getState() {
        // Pairs the status with the brightness level read at the time of the call.
        return Pair.create(getStatus(), autoBrightnessState.getBrightness());
    }

    @Override
    public final Status getStatus() {
        return autoBrightnessState.getAutoBrightnessMode() == 1
                ? BOOSTED
                : UNBOOSTED;
    }

    @Override
    public final void boost() {
        Status status = getStatus();
        if (status != BOOSTED && status != BOOSTING) {
            settingsHelper.turnAutoBrightnessOnOff(true);
        }
    }

    @Override
    public final void unboost() {
        Status status = getStatus();
        if (status != UNBOOSTED && status != UNBOOSTING) {
            settingsHelper.turnAutoBrightnessOnOff(false);
        }
    }
}
