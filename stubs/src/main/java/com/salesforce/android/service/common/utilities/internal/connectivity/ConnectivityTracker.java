// Stand-in for the Salesforce chat SDK, which no registry serves: follows whether the device has a network, until stopped.
package com.salesforce.android.service.common.utilities.internal.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public class ConnectivityTracker extends ConnectivityManager.NetworkCallback {
    private final ConnectivityManager manager;
    /** Set while a network is available. */
    public volatile boolean networkAvailable;

    ConnectivityTracker(Context context) {
        this.manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        manager.registerDefaultNetworkCallback(this);
    }

    @Override
    public void onAvailable(Network network) {
        networkAvailable = true;
    }

    @Override
    public void onLost(Network network) {
        networkAvailable = false;
    }

    /** Stops following the network. */
    public void stop() {
        manager.unregisterNetworkCallback(this);
    }

    public static class Builder {
        public ConnectivityTracker build(Context context) {
            return new ConnectivityTracker(context);
        }
    }
}
