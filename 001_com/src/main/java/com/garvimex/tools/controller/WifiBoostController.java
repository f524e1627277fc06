/*
 * Maps the Wi-Fi adapter state onto boost statuses and toggles Wi-Fi through the quick-settings
 * helper. Boosting turns Wi-Fi off and unboosting turns it on. Each call is skipped when getStatus
 * shows that switch is already done or under way.
 */
package com.garvimex.tools.controller;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.base.data.provider.WifiManagerHolder;
import com.garvimex.tools.BatteryBoost;

public final class WifiBoostController implements BatteryBoost {

    public QuickSettingsHelper quickSettings;
    public WifiManagerHolder wifiProvider;

    public WifiBoostController(WifiManagerHolder wifiProvider, QuickSettingsHelper quickSettings) {
        this.wifiProvider = wifiProvider;
        this.quickSettings = quickSettings;
    }

    @Override
    public void boost() {
        Status status = getStatus();
        if (status != BatteryBoost.Status.BOOSTED && status != BatteryBoost.Status.BOOSTING) {
            quickSettings.turnWifiOnOff(false);
        }
    }

    @Override
    public Object getState() {
        // Returns the same Status value that getStatus computes.
        return getStatus();
    }

    @Override
    public Status getStatus() {
        // WifiManager states: 0 disabling, 1 disabled, 2 enabling, 3 enabled, 4 unknown
        switch (wifiProvider.wifiManager.getWifiState()) {
            case 0: return Status.BOOSTING;
            case 1: return Status.BOOSTED;
            case 2: return Status.UNBOOSTING;
            case 3: return Status.UNBOOSTED;
            // Unknown and any unlisted state count as UNBOOSTING, so unboost does nothing for them
            // while boost still turns Wi-Fi off.
            case 4: return Status.UNBOOSTING;
            default: return Status.UNBOOSTING;
        }
    }

    @Override
    public void unboost() {
        Status status = getStatus();
        if (status != BatteryBoost.Status.UNBOOSTED && status != BatteryBoost.Status.UNBOOSTING) {
            quickSettings.turnWifiOnOff(true);
        }
    }

}
