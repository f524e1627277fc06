/*
 * Finds the saved WifiConfiguration whose networkId matches the current connection and wraps it in
 * StaticWifiIpConfig. The configured-network list is read only when ACCESS_FINE_LOCATION is
 * granted. A missing permission, a null connection info or no matching id all end in null, with a
 * warning logged in the first two cases.
 */
package com.garvimex.diagnostic.data.provider.wifi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import com.garnenex.common.helper.LogHelper;

import java.util.List;

public final class WifiConfigurationFinder {

    public LogHelper logger = new LogHelper(WifiConfigurationFinder.class.getName());

    public Context context;
    public WifiManager wifiManager;

    public WifiConfigurationFinder(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    // Returns the IP config of the connected network, or null if it cannot be found.
    public WifiIpConfig getCurrentConfiguration() {
        WifiConfiguration configuration = null;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            List<WifiConfiguration> wifiConfigurationList = null;
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                wifiConfigurationList = wifiManager.getConfiguredNetworks();
            else
                logger.warn("ACCESS_FINE_LOCATION not granted");

            if (wifiConfigurationList != null) {
                for (WifiConfiguration config : wifiConfigurationList) {
                    // The first config with the connected network's id wins. Only the numeric ids
                    // are compared.
                    if (config.networkId == wifiInfo.getNetworkId()) {
                        configuration = config;
                        break;
                    }
                }
            }
        } else {
            logger.warn("WiFiManager.getConnectionInfo() returned null");
        }

        // LegacyWifiIpConfig is never built here; every found config goes through
        // StaticWifiIpConfig.
        if (null != configuration)
            return new StaticWifiIpConfig(configuration);
        return null;
    }
}
