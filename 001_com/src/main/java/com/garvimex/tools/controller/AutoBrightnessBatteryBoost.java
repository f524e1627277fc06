/*
 * Treats automatic screen brightness as the battery-boosted state. Status comes from the system
 * brightness-mode setting, and boost or unboost switch auto brightness through QuickSettingsHelper
 * only when the state differs. getState pairs that status with the current brightness level.
 */
package com.garvimex.tools.controller;

import android.provider.Settings;

import androidx.core.util.Pair;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.base.data.provider.ContentResolverHolder;
import com.garvimex.base.data.provider.ContentResolverSource;
import com.garvimex.tools.BatteryBoost;

/**
 * BatteryBoost feature implementation for "screen auto brightness" functionality.
 */
public final class AutoBrightnessBatteryBoost implements BatteryBoost {

    public ContentResolverSource settingsSource;
    public QuickSettingsHelper settingsHelper;

    public AutoBrightnessBatteryBoost(
            ContentResolverSource autoBrightnessSettings,
            QuickSettingsHelper quickSettingsHelper) {
        settingsSource = autoBrightnessSettings;
        settingsHelper = quickSettingsHelper;
    }

    @Override
    public Status getStatus() {
        // A missing setting reads as -1, which reports UNBOOSTED.
        int screenMode = Settings.System.getInt(((ContentResolverHolder) settingsSource).resolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE, -1);
        if (screenMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            return Status.BOOSTED;
        }
        return Status.UNBOOSTED;
    }

    @Override
    public void boost() {
        Status current = getStatus();
        // getStatus returns only BOOSTED or UNBOOSTED, so this skips the call when auto brightness
        // is already on.
        if (current == Status.BOOSTING || current == Status.BOOSTED) {
            return;
        }
        settingsHelper.turnAutoBrightnessOnOff(true);
    }

    @Override
    public void unboost() {
        Status current = getStatus();
        if (current == Status.UNBOOSTED || current == Status.UNBOOSTING) {
            return;
        }
        settingsHelper.turnAutoBrightnessOnOff(false);
    }

    @Override
    public Object getState() {
        Status status = getStatus();
        // Brightness defaults to 0 when the setting cannot be read.
        int brightness = Settings.System.getInt(((ContentResolverHolder) settingsSource).resolver,
                Settings.System.SCREEN_BRIGHTNESS, 0);
        return new Pair<>(status, brightness);
    }
}
