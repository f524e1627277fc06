/*
 * Maps the network state provider's numeric states to BatteryBoost statuses and toggles Wi-Fi
 * through QuickSettingsHelper, where boosting means turning Wi-Fi off. getState delegates to
 * getStatus.
 */
package com.garvimex.tools.boost;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.base.data.network.NetworkStateProvider;
import com.garvimex.tools.BatteryBoost;

public final class WifiBoostController implements BatteryBoost {
    private NetworkStateProvider stateProvider;
    private QuickSettingsHelper quickSettings;

    @Override
    public final Object getState() {
        return getStatus();
    }

    public WifiBoostController(NetworkStateProvider stateProvider, QuickSettingsHelper quickSettings) {
        this.stateProvider = stateProvider;
        this.quickSettings = quickSettings;
    }

    @Override
    public final BatteryBoost.Status getStatus() {
        // States 0 to 3 map one-to-one; 4 and any other value count as UNBOOSTING, which lets
        // boost() act but stops unboost() from acting.
        switch (this.stateProvider.currentState()) {
            case 0:
                return BatteryBoost.Status.BOOSTING;
            case 1:
                return BatteryBoost.Status.BOOSTED;
            case 2:
                return BatteryBoost.Status.UNBOOSTING;
            case 3:
                return BatteryBoost.Status.UNBOOSTED;
            case 4:
                return BatteryBoost.Status.UNBOOSTING;
            default:
                return BatteryBoost.Status.UNBOOSTING;
        }
    }

    @Override
    public final void boost() {
        BatteryBoost.Status wifiStatus = getStatus();
        // Wi-Fi is switched off only when it isn't already off or going off, so repeated boost
        // calls don't toggle it again.
        if (wifiStatus != BatteryBoost.Status.BOOSTED && wifiStatus != BatteryBoost.Status.BOOSTING) {
            this.quickSettings.turnWifiOnOff(false);
        }
    }

    @Override
    public final void unboost() {
        BatteryBoost.Status wifiStatus = getStatus();
        // Mirrors boost(): Wi-Fi is switched back on only when it isn't already on or coming on.
        if (wifiStatus != BatteryBoost.Status.UNBOOSTED && wifiStatus != BatteryBoost.Status.UNBOOSTING) {
            this.quickSettings.turnWifiOnOff(true);
        }
    }
}
