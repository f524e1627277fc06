/*
 * Treats a short screen-off timeout as the battery-boosted state. boost saves the current timeout
 * in BoostPreferences under "timeout" before lowering it to 15 seconds, and unboost restores that
 * saved value. The two must run in that order for the user's own setting to come back.
 */
package com.garvimex.tools.controller;

import androidx.core.util.Pair;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.base.data.provider.SettingsReader;
import com.garvimex.base.data.provider.SettingsSource;
import com.garvimex.base.helper.BoostPreferences;
import com.garvimex.tools.BatteryBoost;

public final class ScreenTimeoutBatteryBoost implements BatteryBoost {

    private static final int BOOST_SCREEN_TIMEOUT_MS = 15000;

    public SettingsSource timeoutSource;
    public BoostPreferences keyValueStore;
    public QuickSettingsHelper settingsHelper;

    public ScreenTimeoutBatteryBoost(SettingsSource screenTimeoutSource,
                                     BoostPreferences boostPreferences,
                                     QuickSettingsHelper quickSettingsHelper) {
        timeoutSource = screenTimeoutSource;
        keyValueStore = boostPreferences;
        settingsHelper = quickSettingsHelper;
    }

    @Override
    public Status getStatus() {
        long timeout = ((SettingsReader) timeoutSource).getScreenOffTimeout();
        // Any timeout at or below 15000 ms counts as boosted, even one the user set, such as 10000
        // ms.
        return (timeout <= BOOST_SCREEN_TIMEOUT_MS) ? Status.BOOSTED : Status.UNBOOSTED;
    }

    @Override
    public void boost() {
        Status current = getStatus();
        if (current == Status.BOOSTING || current == Status.BOOSTED) {
            return;
        }

        // Save the current timeout value, so that we can reverse it
        long current_timeout = ((SettingsReader) timeoutSource).getScreenOffTimeout();
        keyValueStore.preferences.setLong("timeout", current_timeout);

        // And finally, set the current timeout to a short value,
        // determined by constant BOOST_SCREEN_TIMEOUT_MS
        settingsHelper.setScreenTimeout(BOOST_SCREEN_TIMEOUT_MS);
    }

    @Override
    public void unboost() {
        Status current = getStatus();
        if (current == Status.UNBOOSTED || current == Status.UNBOOSTING) {
            return;
        }

        // Falls back to 60000 ms when boost never stored a value.
        long stored_timeout = keyValueStore.preferences.getLong("timeout", 60000L);
        // The stored long is narrowed to int for the settings call.
        settingsHelper.setScreenTimeout((int) stored_timeout);
    }

    @Override
    public Object getState() {
        long value = ((SettingsReader) timeoutSource).getScreenOffTimeout();
        Status status = (value <= BOOST_SCREEN_TIMEOUT_MS) ? Status.BOOSTED : Status.UNBOOSTED;
        // A boosted timeout is reported as 15000 rather than its real value, so 10000 becomes
        // 15000.
        value = (status == Status.BOOSTED) ? BOOST_SCREEN_TIMEOUT_MS : value;
        return new Pair<>(status, value);
    }
}
