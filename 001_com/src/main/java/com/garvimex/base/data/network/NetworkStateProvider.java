/*
 * Reads the current connection from system services and maps it to a ConnectionInfo type, subtype
 * and carrier or SSID name. getNetworkStatus caches the active network and, on Wi-Fi, the
 * WifiManager and WifiInfo. getWifiCapabilities depends on those cached values, so it returns null
 * unless getNetworkStatus has already run while on Wi-Fi.
 */
package com.garvimex.base.data.network;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.StringUtils;
import com.garvimex.base.data.model.ConnectionInfo;
import com.garvimex.base.helper.PermissionHelper;

import java.util.Iterator;
import java.util.List;

public class NetworkStateProvider {
    private static final LogHelper LOG = new LogHelper(NetworkStateProvider.class.getSimpleName());
    public NetworkInfo activeNetwork;
    private Context context;
    private WifiManager wifiManager;
    private WifiInfo wifiInfo;

    public NetworkStateProvider(Context context) {
        this.context = context;
    }

    public final ConnectionInfo getNetworkStatus() {
        // Starts as DISCONNECTED and stays that way when there is no ConnectivityManager or no
        // active network.
        ConnectionInfo info = new ConnectionInfo(ConnectionInfo.ConnectionType.DISCONNECTED);
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            // Stored on the instance, so it holds the network seen by the latest call.
            this.activeNetwork = connectivityManager.getActiveNetworkInfo();

            if (this.activeNetwork != null) {
                switch (this.activeNetwork.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        info.type = ConnectionInfo.ConnectionType.MOBILE;
                        info.networkSubtype = this.activeNetwork.getSubtypeName();
                        applyOperatorName(info);
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        info.type = ConnectionInfo.ConnectionType.WIFI;
                        info.networkSubtype = "Wi-Fi";
                        // These fields are kept for later use by getWifiCapabilities.
                        this.wifiManager =
                                (WifiManager) this.context
                                        .getApplicationContext()
                                        .getSystemService(Context.WIFI_SERVICE);
                        this.wifiInfo = this.wifiManager.getConnectionInfo();
                        if (this.wifiInfo != null) {
                            // The SSID is stripped of quotes, so carrierName can be compared with
                            // raw ScanResult SSIDs.
                            info.carrierName =
                                    this.wifiInfo
                                            .getSSID()
                                            .replace("\"", "");
                        }
                        break;
                    // The DUN, HIPRI, MMS and SUPL mobile types, and WiMAX as well, are reported
                    // as MOBILE with the operator name.
                    case ConnectivityManager.TYPE_MOBILE_DUN:
                    case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    case ConnectivityManager.TYPE_MOBILE_MMS:
                    case ConnectivityManager.TYPE_MOBILE_SUPL:
                    case ConnectivityManager.TYPE_WIMAX:
                        info.type = ConnectionInfo.ConnectionType.MOBILE;
                        info.networkSubtype = this.activeNetwork.getSubtypeName();
                        applyOperatorName(info);
                        break;
                    case ConnectivityManager.TYPE_DUMMY:
                        info.type = ConnectionInfo.ConnectionType.DUMMY;
                        info.networkSubtype = this.activeNetwork.getSubtypeName();
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:
                        info.type = ConnectionInfo.ConnectionType.ETHERNET;
                        info.networkSubtype = this.activeNetwork.getSubtypeName();
                        break;
                    case ConnectivityManager.TYPE_BLUETOOTH:
                        info.type = ConnectionInfo.ConnectionType.BLUETOOTH;
                        info.networkSubtype = this.activeNetwork.getSubtypeName();
                        break;
                    case ConnectivityManager.TYPE_VPN:
                        info.type = ConnectionInfo.ConnectionType.VPN;
                        info.networkSubtype = this.activeNetwork.getSubtypeName();
                        break;
                    default:
                        // Unrecognised types are still given the operator name.
                        info.type = ConnectionInfo.ConnectionType.UNKNOWN;
                        info.networkSubtype = this.activeNetwork.getSubtypeName();
                        applyOperatorName(info);
                }
            }
        }

        return info;
    }

    /**
     * The Wi-Fi state, one of WifiManager's WIFI_STATE_ values (0 disabling to 4 unknown).
     */
    public final int currentState() {
        WifiManager manager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.getWifiState();
    }

    private void applyOperatorName(ConnectionInfo info) {
        TelephonyManager telephonyManager =
                (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = telephonyManager.getNetworkOperatorName();
        // Only replaces carrierName when the operator name is non-empty, so an existing value is
        // kept.
        if (StringUtils.notEmpty(carrierName)) {
            info.carrierName = carrierName;
        }
    }

    public final String getWifiCapabilities(ConnectionInfo info) {
        // Requires coarse location permission, a WIFI result, and the manager and info cached by
        // getNetworkStatus.
        if (PermissionHelper.Factory.create(this.context)
                .isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (info.type == ConnectionInfo.ConnectionType.WIFI) {
                if (this.wifiManager != null && this.wifiInfo != null) {
                    List scanResultList = this.wifiManager.getScanResults();
                    if (scanResultList != null) {
                        String connectedBSSID = this.wifiInfo.getBSSID();
                        Iterator iterator = scanResultList.iterator();

                        while (true) {
                            ScanResult scanResult;
                            // Skips scan results until one matches the connected BSSID or the
                            // stripped SSID, and returns the capabilities of the first match.
                            do {
                                if (!iterator.hasNext()) {
                                    // This is reached when the list runs out without a match.
                                    return null;
                                }

                                scanResult = (ScanResult) iterator.next();
                            } while (!scanResult.BSSID.equals(connectedBSSID) && !scanResult.SSID.equals(info.carrierName));

                            return scanResult.capabilities;
                        }
                    }
                }

                return null;
            }
        }

        return null;
    }
}
