/*
 * Answers WifiState queries from the platform PackageManager, WifiManager and a permission helper.
 * The public constructor obtains all three from the application context and hands them to the
 * private one, which only stores them. WiFi support is read from the system feature list. The
 * enabled state and scan count come from the WiFi manager and report false or 0 when it is absent.
 */
package com.garvimex.base.wifi;

import static android.content.Context.WIFI_SERVICE;
import static android.content.pm.PackageManager.FEATURE_WIFI;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.garvimex.base.helper.PermissionHelper;

import java.util.List;

/**
 * Represents WiFi state for an android device.
 */
public final class AndroidWifiState implements WifiState {
    private WifiManager wifiManager;
    private PackageManager packageManager;
    private PermissionHelper permissionHelper;

    /**
     * Create a reference to the system's WiFi state.
     * @param context Application context.
     */
    public AndroidWifiState(Context context) {
        this((WifiManager)context.getApplicationContext().getSystemService(WIFI_SERVICE),
                context.getApplicationContext().getPackageManager(),
                PermissionHelper.Factory.create(context));
    }

    private AndroidWifiState(WifiManager wifiManager, PackageManager packageManager,
            PermissionHelper permissionHelper) {
        this.wifiManager = wifiManager;
        this.packageManager = packageManager;
        this.permissionHelper = permissionHelper;
    }

    @Override
    public boolean isWifiSupported() {
        return packageManager.hasSystemFeature(FEATURE_WIFI);
    }

    @Override
    public boolean isWifiEnabled() {
        // The WiFi service lookup can yield null, in which case WiFi reads as disabled instead of
        // throwing.
        return wifiManager != null
                && wifiManager.isWifiEnabled();
    }

    @Override
    public int getScanResultCount() {
        int count = 0;
        // Scan results are read only when coarse location is granted and the manager exists;
        // otherwise the count stays 0.
        if (permissionHelper.isPermissionGranted(
                Manifest.permission.ACCESS_COARSE_LOCATION)
                && wifiManager != null) {
            List<ScanResult> scanResults = wifiManager.getScanResults();
            // A null list from the manager counts as zero results.
            if (scanResults != null) {
                count = scanResults.size();
            }
        }
        return count;
    }
}
