/*
 * Decides whether sync may use the network by combining a stored preference with the current Wi-Fi
 * state.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.mobilecomponents.android.messageminder.Network;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reports network state.
 */
@Singleton
public class NetworkImpl implements Network {

    public final SyncConfigurationPrefHelper mPrefHelper;
    public final WifiStatusProvider mWifiStatusProvider;

    @Inject
    public NetworkImpl(WifiStatusProvider wifiStatusProvider, SyncConfigurationPrefHelper prefHelper) {
        mWifiStatusProvider = wifiStatusProvider;
        mPrefHelper = prefHelper;
    }

    /**
     * Returns true whenever the "is.wifi.on" setting is off. When the setting is on, the result
     * follows isWifiConnected2(). For example, with the setting on and Wi-Fi not connected, the
     * result is false.
     */
    public boolean isNetworkAllowed() {
        return !mPrefHelper.isSettingEnabled("is.wifi.on") || mWifiStatusProvider.isWifiConnected2();
    }
}
