/*
 * Gives BroadcastMonitor the Wi-Fi state-changed action as its only filter action, passing the
 * context and callback through to the superclass constructor.
 */
package com.garnenex.diagnostic.data.collector;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.garnenex.common.util.Callback;

public class WifiStateReceiver extends BroadcastMonitor {

    public WifiStateReceiver(Context context, Callback<Void> callback) {
        super(context, callback);
    }

    private static final String[] wifiActions = new String[]{WifiManager.WIFI_STATE_CHANGED_ACTION};

    @Override
    protected String[] getFilterActions() {
        return wifiActions;
    }
}
