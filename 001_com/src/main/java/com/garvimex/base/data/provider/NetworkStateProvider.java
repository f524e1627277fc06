/*
 * Describes the active network as a DeviceProfile: a numeric level for the connection type, a name
 * in osName and, where available, the Wi-Fi SSID or operator name in model. getNetworkState reads
 * the active NetworkInfo from ConnectivityManager and maps its type to a level. For Wi-Fi it reads
 * WifiInfo through the WifiCapabilities source; for mobile and unlisted types applyOperatorName
 * fills model from the telephony holder. The last NetworkInfo and WifiInfo read are kept in
 * fields, which the switch reads back.
 */
package com.garvimex.base.data.provider;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garvimex.base.data.model.DeviceProfile;
import com.garvimex.base.provider.TelephonyManagerHolder;
import com.garvimex.base.provider.WifiCapabilities;
import com.garvimex.base.provider.ConnectivityProvider;

public final class NetworkStateProvider {

    public WifiInfo wifiInfo;
    public NetworkInfo networkInfo;
    public final ConnectivityProvider wifiSource;
    public final TelephonyManagerHolder telephonySource;
    private static final LogHelper LOG = new LogHelper("d");
    public Context context;

    public NetworkStateProvider(Context context) {
        // Default wiring: Wi-Fi through WifiCapabilities, and telephony through the system
        // TELEPHONY_SERVICE.
        this(context, new WifiCapabilities(context), new TelephonyManagerHolder((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)));
    }

    public NetworkStateProvider(Context context, ConnectivityProvider wifiSource, TelephonyManagerHolder telephonySource) {
        this.context = context;
        this.wifiSource = wifiSource;
        this.telephonySource = telephonySource;
    }

    public final DeviceProfile getNetworkState() {
        // Returned unchanged, as level 6 with Unknown names, when there is no ConnectivityManager
        // or no active network.
        DeviceProfile deviceProfile = new DeviceProfile(6, "Unknown", "Unknown");
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Assigned before the null check, so the field becomes null when no network is active.
            this.networkInfo = activeNetworkInfo;
            if (activeNetworkInfo != null) {
                int type = activeNetworkInfo.getType();
                // VPN is handled outside the switch and gets level 8.
                if (type != ConnectivityManager.TYPE_VPN) {
                    // Mobile variants and WiMAX map to 1, Wi-Fi to 2, Ethernet to 3, Bluetooth to
                    // 4, dummy to 7 and any other type to 5.
                    switch (type) {
                        case ConnectivityManager.TYPE_MOBILE:
                        case ConnectivityManager.TYPE_MOBILE_MMS:
                        case ConnectivityManager.TYPE_MOBILE_SUPL:
                        case ConnectivityManager.TYPE_MOBILE_DUN:
                        case ConnectivityManager.TYPE_MOBILE_HIPRI:
                        case ConnectivityManager.TYPE_WIMAX:
                            deviceProfile.level = 1;
                            deviceProfile.osName = this.networkInfo.getSubtypeName();
                            applyOperatorName(deviceProfile);
                            break;
                        case ConnectivityManager.TYPE_WIFI: {
                            deviceProfile.level = 2;
                            deviceProfile.osName = "Wi-Fi";
                            // wifiSource must be a WifiCapabilities here; any other ConnectivityProvider
                            // fails this cast.
                            WifiCapabilities wifiCapabilities = (WifiCapabilities) this.wifiSource;
                            // The connection info is read only when a WifiManager exists and
                            // coarse location is granted; otherwise wifiInfo takes the empty
                            // Maybe's value.
                            this.wifiInfo = (WifiInfo) (wifiCapabilities.wifiManager != null
                                    && wifiCapabilities.permissionHelper.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION")
                                    ? Maybe.just(wifiCapabilities.wifiManager.getConnectionInfo()) : Maybe.nothing()).getValue();
                            if (this.wifiInfo != null) {
                                // Removes every double quote, so a quoted "Home" becomes Home.
                                deviceProfile.model = this.wifiInfo.getSSID().replace("\"", "");
                            }
                            break;
                        }
                        case ConnectivityManager.TYPE_BLUETOOTH:
                            deviceProfile.level = 4;
                            deviceProfile.osName = this.networkInfo.getSubtypeName();
                            break;
                        case ConnectivityManager.TYPE_DUMMY:
                            deviceProfile.level = 7;
                            deviceProfile.osName = this.networkInfo.getSubtypeName();
                            break;
                        case ConnectivityManager.TYPE_ETHERNET:
                            deviceProfile.level = 3;
                            deviceProfile.osName = this.networkInfo.getSubtypeName();
                            break;
                        default:
                            deviceProfile.level = 5;
                            deviceProfile.osName = this.networkInfo.getSubtypeName();
                            applyOperatorName(deviceProfile);
                            break;
                    }
                } else {
                    deviceProfile.level = 8;
                    deviceProfile.osName = this.networkInfo.getSubtypeName();
                }
            }
        }
        return deviceProfile;
    }

    /**
     * Overwrites model only when a TelephonyManager exists and the operator name is non-empty;
     * otherwise the earlier value, Unknown, stays.
     */
    public final void applyOperatorName(DeviceProfile deviceProfile) {
        TelephonyManager telephonyManager = this.telephonySource.telephonyManager;
        String name = (String) (telephonyManager != null ? Maybe.just(telephonyManager.getNetworkOperatorName()) : Maybe.nothing()).getValue();
        if (StringUtils.notEmpty(name)) {
            deviceProfile.model = name;
        }
    }
}
