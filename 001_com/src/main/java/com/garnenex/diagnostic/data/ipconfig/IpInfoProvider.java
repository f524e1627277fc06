package com.garnenex.diagnostic.data.ipconfig;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.List;

/**
 * Usage:
 *      IpInfo ipInfo = ipInfoProvider.createIpInfo();
 *
 *      if (ipInfo != null) {
 *          String gateway = ipInfo.getGateway();
 *          // etc.
 *      }
 */
public class IpInfoProvider {
    private Context context;
    private WifiManager wifiManager;

    public IpInfoProvider(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    /**
     * Attempt to read the IP info for the wireless connection.
     *
     * @return Valid IP info, or null if one could not be accessed.
     */
    public IpInfo createIpInfo() {
        IpInfo ipInfo = null;

        WifiConfiguration wifiConfig = findConnectedConfiguration();

        // API 21 and later read through getStaticIpConfiguration. Older releases read the
        // WifiConfiguration fields directly.
        if (wifiConfig != null)
            ipInfo = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? new ModernIpInfo(wifiConfig) : new LegacyIpInfo(wifiConfig);

        return ipInfo;
    }

    /**
     * Matches the current connection to a saved configuration by networkId. Returns null when
     * there is no connection info, no saved list, or no match.
     */
    private WifiConfiguration findConnectedConfiguration() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo != null) {
            List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();

            if (configs != null) {
                for (WifiConfiguration config : configs) {
                    if (config.networkId == wifiInfo.getNetworkId())
                        return config;
                }
            }
        }

        return null;
    }
}
