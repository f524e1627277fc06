/*
 * Bundles a Context with its WifiManager in public, mutable fields so both can be passed as one
 * argument.
 */
package com.garvimex.diagnostic.data.provider.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiContext {
    public Context context;
    public WifiManager wifiManager;

    public WifiContext(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }
}
