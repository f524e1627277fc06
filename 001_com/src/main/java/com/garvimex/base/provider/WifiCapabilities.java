/*
 * Reports whether the device has Wi-Fi hardware and whether Wi-Fi is currently switched on,
 * reading both from system services fetched once at construction. The context constructor resolves
 * the services and delegates to the three-argument constructor, which accepts them directly so a
 * caller can supply its own.
 */
package com.garvimex.base.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

import com.garvimex.base.helper.PermissionHelper;

/**
 * <p>
 * Provides information about the phone's current wifi capabilities
 * </p>
 */

public final class WifiCapabilities implements ConnectivityProvider {

    public PermissionHelper permissionHelper;
    public WifiManager wifiManager;
    public PackageManager packageManager;

    /**
     * Both services come from the application context, not from the context passed in.
     */
    public WifiCapabilities(Context context) {
        this(
                (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE),
                context.getApplicationContext().getPackageManager(),
                PermissionHelper.Factory.create(context));
    }

    public WifiCapabilities(WifiManager wifiManager, PackageManager packageManager, PermissionHelper permissionHelper) {
        this.wifiManager = wifiManager;
        this.packageManager = packageManager;
        this.permissionHelper = permissionHelper;
    }

    public final boolean hasWifiFeature() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI);
    }

    public final boolean isWifiEnabled() {
        // A null manager counts as Wi-Fi being off instead of throwing.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

}
