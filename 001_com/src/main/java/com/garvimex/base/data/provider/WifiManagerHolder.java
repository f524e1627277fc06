/*
 * Holds one WifiManager in a public field for code that needs it passed around.
 */
package com.garvimex.base.data.provider;

import android.net.wifi.WifiManager;

public final class WifiManagerHolder {
    public WifiManager wifiManager;

    public WifiManagerHolder(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }
}
