/*
 * Turns the Wi-Fi hotspot on or off by calling WifiManager's getWifiApConfiguration and
 * setWifiApEnabled through reflection. The manager and its runtime class are captured once at
 * construction. Failures are sent to BugTracker and are never thrown to the caller.
 */
package com.garvimex.android.diagnostics.dm.helper;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.garnenex.common.util.BugTracker;

import java.lang.reflect.Method;

public class WifiTetheringHelper {

    public static WifiTetheringHelper instance;

    public final WifiManager wifiManager;
    public final Class<?> wifiManagerClass;

    public WifiTetheringHelper(Context context) {
        this.wifiManager = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.wifiManagerClass = wifiManager.getClass();
    }

    /**
     * Returns the current hotspot configuration, or null when the reflective lookup or call
     * throws.
     */
    public WifiConfiguration getWifiApConfiguration2() {
        WifiConfiguration config = null;
        try {
            Method method = wifiManagerClass.getMethod("getWifiApConfiguration");
            config = (WifiConfiguration) method.invoke(wifiManager);
        } catch (Exception e) {
            BugTracker.report("Unable to call getWifiApConfiguration()", e);
        }
        return config;
    }

    public void setTetheringEnabled(boolean enabled) {
        // Read before Wi-Fi is switched off; this is the configuration actually passed to
        // setWifiApEnabled.
        WifiConfiguration configuration = getWifiApConfiguration2();

        try {
            if (enabled && wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(false);
            }

            // Second read, after the Wi-Fi change; if it is null or lacks key management 4, the
            // first configuration has its preSharedKey cleared before use.
            WifiConfiguration config = getWifiApConfiguration2();
            // Key management 4 is WPA2_PSK
            if (configuration != null
                    && (config == null || !config.allowedKeyManagement.get(4))) {
                configuration.preSharedKey = null;
            }
            Method setWifiApEnabledMethod =
                    wifiManagerClass.getMethod("setWifiApEnabled",
                            WifiConfiguration.class, boolean.class);
            setWifiApEnabledMethod.invoke(wifiManager, configuration, enabled);
        } catch (Exception e) {
            BugTracker.report("Unable to call setWifiApEnabled(boolean)", e);
        }
    }


}
