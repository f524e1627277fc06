/*
 * Answers connectivity questions by querying the injected Android system services on every call;
 * apart from those service references it keeps no state. isNetworkConnected scans all networks for
 * a connected mobile or Wi-Fi one. isActiveNetworkConnected looks only at the active network and
 * rejects one whose extra info marks a captive portal. isWifiConnected2, also reached through
 * updateStatus, needs Wi-Fi enabled, a non-empty SSID and a non-zero IP address. The sleep-policy
 * pair reads a system setting and maps it to a readable constant name.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.ContentResolver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WifiStatusProvider
{
    /**
     * Provide information about WIFI status.
     *
     * @param wifiManager - WifiManager component
     * @param connectivityManager - ConnectivityManager component
     * @param telephonyManager - TelephonyManager component
     * @param log - Log component
     * @param contentResolver - ContentResolver component
     */
    @Inject
    public WifiStatusProvider(WifiManager wifiManager, ConnectivityManager connectivityManager,
                              TelephonyManager telephonyManager, Log log, ContentResolver contentResolver, Build build)
    {
        log.d("util.WifiStatusProvider", "WifiStatusProvider()", new Object[0]);
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
        this.log = log;
        this.contentResolver = contentResolver;
    }

    public boolean isNetworkConnected()
    {
        // Returns on the first match, so the order of networks does not matter, and an empty array
        // yields false; connected networks of any type other than mobile or Wi-Fi are ignored.
        for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo())
        {
            if ((networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ||
                    ConnectivityManager.TYPE_WIFI == networkInfo.getType()) &&
                    networkInfo.isConnected())
            {
                return true;
            }
        }

        return false;
    }

    public int getWifiSleepPolicy()
    {
        // A missing setting falls back to 0, the value of WIFI_SLEEP_POLICY_DEFAULT, so
        // getWifiSleepPolicyName reports it as the default policy.
        return Settings.System.getInt(contentResolver, Settings.Global.WIFI_SLEEP_POLICY, 0);
    }

    public String getWifiSleepPolicyName()
    {
        switch (getWifiSleepPolicy())
        {
            case Settings.Global.WIFI_SLEEP_POLICY_DEFAULT:
                return "WIFI_SLEEP_POLICY_DEFAULT";
            case Settings.Global.WIFI_SLEEP_POLICY_NEVER_WHILE_PLUGGED:
                return "WIFI_SLEEP_POLICY_NEVER_WHILE_PLUGGED";
            case Settings.Global.WIFI_SLEEP_POLICY_NEVER:
                return "WIFI_SLEEP_POLICY_NEVER";
        }

        // Any value outside the three known constants gives an empty string rather than an
        // exception.
        return "";
    }

    public boolean isActiveNetworkConnected()
    {
        // A null connectivity manager is treated like having no active network, so the method
        // returns false.
        final NetworkInfo networkInfo = connectivityManager != null ?
                connectivityManager.getActiveNetworkInfo() : null;

        // A network that is connected but whose extra info equals "captive_portal_detected",
        // ignoring case, still counts as not connected.
        return networkInfo != null && networkInfo.isConnected() &&
                !(networkInfo.getExtraInfo() != null && "captive_portal_detected".equalsIgnoreCase(networkInfo.getExtraInfo()));
    }

    public boolean isWifiConnected2()
    {
        boolean bRet = false;

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The checks short-circuit left to right, so getSSID is never called on a null WifiInfo
        // and isEmpty is never called on a null SSID.
        if (wifiManager.isWifiEnabled()
                && (wifiInfo != null)
                && (wifiInfo.getSSID() != null)
                && (!wifiInfo.getSSID().isEmpty()))
        {
            int ip = wifiInfo.getIpAddress();
            // An IP of 0 means no address is assigned yet, so an associated but unaddressed link
            // counts as disconnected.
            bRet = ip != 0;
            // Each byte is taken by shifting 24, 16, 8 and 0 bits and masking with 0xff; for
            // example 0x0A000001 is logged as 10.0.0.1.
            log.d("util.WifiStatusProvider", "isWifiConnected(): %b, IP=%d.%d.%d.%d", bRet, ip >> 24 & 0xff,
                    ip >> 16 & 0xff, ip >> 8 & 0xff, ip & 0xff);
        }
        else {
            log.d("util.WifiStatusProvider", "isWifiConnected(): false, IP=0.0.0.0", new Object[0]);
        }
        return bRet;
    }
    /** Reads the Wi-Fi connection again (when roaming starts); true while Wi-Fi is connected. */
    public boolean updateStatus()
    {
        // Delegates without adding logic, so the result and the log line are the same as
        // isWifiConnected2.
        return isWifiConnected2();
    }

    /**
     * All four references are assigned once in the constructor and never reassigned.
     */
    public final WifiManager wifiManager;
    public final ConnectivityManager connectivityManager;
    public final Log log;
    public final ContentResolver contentResolver;
}
