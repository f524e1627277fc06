package com.mivilin.rescuesdk.internal.app;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.inject.Inject;

/**
 * Implements the {@link NetInfo} interface based on the connectivity service.
 *
 */
public class NetInfoImpl implements NetInfo {
    private final Context context;

    /**
     * Prepares the object to get ready to permit calls.
     *
     * @param context the context at play
     */
    @Inject
    public NetInfoImpl(Context context) {
        this.context = context;
    }

    /**
     * Implements the detection of the type of the active network.
     *
     * @return the type of the network technology used, or {@literal "N/A"}
     */
    @Override
    public String getNetworkType() {
        // Remains "N/A" when the permission is missing, there is no active network, or the lookup
        // throws.
        String networkType = "N/A";
        // getActiveNetworkInfo requires ACCESS_NETWORK_STATE, so it is only called when that is
        // granted.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager
                .PERMISSION_GRANTED) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                    .CONNECTIVITY_SERVICE);
            try {
                NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
                if (ni != null) {
                    if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                        networkType = "Wifi";
                    } else {
                        // For any non-Wi-Fi network the result is the subtype name the platform
                        // reports, not a fixed label.
                        networkType = ni.getSubtypeName();
                    }
                }
            } catch (Exception e) {
                // the network type stays unknown
            }
        }
        return networkType;
    }
}
