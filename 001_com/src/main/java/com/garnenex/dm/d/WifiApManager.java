package com.garnenex.dm.d;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

import com.garnenex.base.util.ErrorReporter2;

/**
 * Singleton class that manages the Access Point (AP)
 */
public class WifiApManager {

    /**
     * Created on the first call; later calls ignore their context argument.
     */
    private static WifiApManager instance;
    private final WifiManager wifiManager;
    private final Class<?> wifiClass;

    private WifiApManager(Context context) {

        // Only the application context's WifiManager is kept, so the singleton does not hold the
        // caller's context.
        this.wifiManager = (WifiManager) context.getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);

        this.wifiClass = wifiManager.getClass();

    }

    public static WifiApManager getInstance(Context context) {
        if (instance == null) {
            instance = new WifiApManager(context);
        }
        return instance;
    }

    /**
     * Reaches a hidden WifiManager method by reflection; any failure is logged and yields null.
     */
    public WifiConfiguration getApConfiguration() {
        WifiConfiguration ap = null;
        try {
            Method method = wifiClass.getMethod("getWifiApConfiguration", new Class[] {});
            ap = (WifiConfiguration) method.invoke(wifiManager, new Object[] {});
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Unable to call getWifiApConfiguration()", e);
        }
        return ap;
    }

    /**
     * Only WPA2-PSK counts as secured; false when the configuration cannot be read.
     */
    public boolean isApSecured() {
        WifiConfiguration ap = getApConfiguration();
        if (ap != null) {
            return ap.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA2_PSK);
        }
        return false;
    }

    /**
     * Enables or disables access point mode with the current AP
     * configuration. Enabling it turns off station Wi-Fi first.
     * The pre-shared key is cleared when the AP is not secured.
     * @param enabled {@code true} to start the access point, {@code false} to stop it
     */
    public void setApEnabled(boolean enabled) {
        WifiConfiguration ap = getApConfiguration();
        try {
            if (enabled && wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(false);
            }

            Method method = wifiClass.getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            // isApSecured reads the configuration a second time; the key is cleared on the copy
            // fetched above, which is the one passed on. A null copy is passed on as it is.
            if (ap != null && !isApSecured()) {
                ap.preSharedKey = null;
            }
            method.invoke(wifiManager, ap, enabled);
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Unable to call setWifiApEnabled(boolean)", e);
        }
    }
}
