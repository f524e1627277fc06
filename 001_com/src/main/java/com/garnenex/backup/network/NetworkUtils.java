package com.garnenex.backup.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;

/**
 * Holds static helpers only. The private constructor prevents instantiation.
 */
public class NetworkUtils {

    private static LogTag log = new LogTag(NetworkUtils.class);

    private NetworkUtils()
    {
    }

    /**
     * Checks whether the active network may be used for background transfers.
     * @param context
     * @param wifiOnly true if only a wifi connection is acceptable
     * @return false when background data is off, no network is connected, or the network is not allowed
     */
    public static boolean isUsableNetwork(Context context, boolean wifiOnly)
    {
        try {
            // first check to make sure user has background data enabled
            final ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // With background data disabled, no network counts as usable, wifi included.
            if (!connectivityManager.getBackgroundDataSetting()) {
                return false;
            }

            // get active data network, and ensure it's connected
            final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            if (activeNetwork == null || !activeNetwork.isConnected()) {
                return false;
            }

            final int networkType = activeNetwork.getType();
            // Wifi is accepted regardless of wifiOnly and roaming. Every check below applies only
            // to other network types.
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                // if wifi is connected, that's always usable
            } else {
                // only wifi is allowed
                if (wifiOnly) {
                    return false;
                }
                // roaming is never usable
                if (activeNetwork.isRoaming()) {
                    return false;
                }
                // is it a mobile or WiMAX network? then ok
                if (networkType != ConnectivityManager.TYPE_WIMAX &&
                        networkType != ConnectivityManager.TYPE_MOBILE) {
                    // Any other type, such as Ethernet or Bluetooth, is rejected even when
                    // wifiOnly is false.
                    return false;
                }
            }

        } catch (Exception e) {
            ErrorReporter2.getInstance().logException(e);
        }
        return true;
    }

    /**
     * Returns false when the connectivity service is unavailable or there is no active, connected
     * network.
     */
    public static boolean isConnected(Context context) {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean result = false;
        if (connectivityManager != null) {
            NetworkInfo inf = connectivityManager.getActiveNetworkInfo();
            if (inf != null && inf.isConnected()) {
                result = true;
            }
        }
        return result;
    }

    @TargetApi(23)
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean result = false;
        if (connectivityManager != null) {
            // From API 23 every known network is scanned, so a connected wifi network is found
            // even when another network is the active one.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Network[] networks = connectivityManager.getAllNetworks();
                NetworkInfo networkInfo;
                for (Network mNetwork : networks) {
                    networkInfo = connectivityManager.getNetworkInfo(mNetwork);
                    if (networkInfo != null) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            if (networkInfo.isConnected()) {
                                // Returns on the first connected wifi network and skips
                                // disconnected ones.
                                return true;
                            }
                        }
                    }
                }
            } else {
                // Older releases look up the wifi network by type instead.
                NetworkInfo inf = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (inf != null && inf.isConnected()) {
                    result = true;
                }
            }
        }
        return result;
    }
}
