/*
 * Snapshots device settings and radio state into the diagnostics store, one key per value, all
 * stamped with a shared timestamp. collect checks the diagnostic.support feature flag, stores the
 * given time in the timestamp field, then runs six private steps in a fixed order, each writing
 * through metricDao.saveSetting. The getSecureSetting, getSystemSetting and getGlobalSetting
 * helpers read Android settings and log rather than throw when the lookup fails. Most on/off
 * states are written as "1" or "0". One instance is cached statically, so the system services and
 * DAOs fetched in the constructor are reused by every later call.
 */
package com.garnenex.diagnostic.data.collector;

import android.annotation.TargetApi;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garnenex.common.util.StringUtils;
import com.garnenex.diagnostic.data.DiagnosticDatabase;
import com.garnenex.diagnostic.data.dao.SettingDao;
import com.garnenex.diagnostic.data.ipconfig.IpInfo;
import com.garnenex.diagnostic.data.ipconfig.IpInfoProvider;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DeviceStateCollector {

    /**
     * Kept from the first getInstance call and used for settings lookups and for the package-name
     * match in isDeviceAdminActive.
     */
    private Context context;
    /**
     * Set to the creation time, then replaced at the start of each enabled collect; every collect
     * step stamps the settings it saves with this field.
     */
    private Date timestamp;

    private ConnectivityManager connectivityManager;
    private LocationManager locationManager;
    /**
     * Fetched from the application context; if it is null, collectWifiInfo writes nothing.
     */
    private WifiManager wifiManager;
    private TelephonyManager telephonyManager;
    private DevicePolicyManager devicePolicyManager;

    /**
     * Destination for every collected value; getMetricDao also hands it out.
     */
    private SettingDao metricDao;
    private ClientFeatureDao featureDao;
    private MobileNetworkInfoProvider mobileNetworkInfo;

    /**
     * Lazily created by getInstance and then reused.
     */
    private static DeviceStateCollector instance;

    /**
     * Creates the instance on the first call only, so the context of that first call is kept and
     * the argument of later calls is ignored.
     */
    public static DeviceStateCollector getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStateCollector(context);
        }
        return instance;
    }

    /**
     * Resolves every system service and data source once. The location, telephony, Wi-Fi and
     * device policy steps each check their service for null before using it.
     */
    private DeviceStateCollector(Context context) {
        this.context = context;
        this.timestamp = new Date(System.currentTimeMillis());
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.devicePolicyManager = (DevicePolicyManager) context.getSystemService(
                                            Context.DEVICE_POLICY_SERVICE);

        this.metricDao = DiagnosticDatabase.forContext(context).getDiagnosticDao();
        this.featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
        this.mobileNetworkInfo = MobileNetworkInfoProvider.Factory.create(context);
    }

    public SettingDao getMetricDao() {
        return metricDao;
    }

    /**
     * When the diagnostic.support feature is off, nothing is written and the previous timestamp
     * stays in place. Otherwise the timestamp is stored first, because every step reads the field
     * rather than taking a parameter.
     */
    public void collect(Date timestamp) {
        if (featureDao.isEnabled("diagnostic.support")) {
            this.timestamp = timestamp;
            collectConnectionSettings();
            collectLocationState();
            collectMobileNetwork();
            collectScreenSettings();
            collectDeviceInfo();
            collectWifiInfo();
        }
    }

    private void collectConnectionSettings() {
        // Background data is always reported as disabled.
        metricDao.saveSetting(context, "background_data", isBackgroundDataEnabled() ? "1" : "0", null, timestamp);

        // From API 17 (JELLY_BEAN_MR1) these two settings are read from Settings.Global; older
        // releases keep them in Settings.System and Settings.Secure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            metricDao.saveSetting(context, "airplane_mode", getGlobalSetting(context, Settings.Global.AIRPLANE_MODE_ON), null, timestamp);
            metricDao.saveSetting(context, "data_roaming_enabled", getGlobalSetting(context, Settings.Global.DATA_ROAMING), null, timestamp);
        } else {
            metricDao.saveSetting(context, "airplane_mode", getSystemSetting(context, Settings.System.AIRPLANE_MODE_ON), null, timestamp);
            metricDao.saveSetting(context, "data_roaming_enabled", getSecureSetting(context, Settings.Secure.DATA_ROAMING), null, timestamp);
        }
    }

    private void collectLocationState() {
        // Without a LocationManager, neither provider key is written for this timestamp.
        if (locationManager != null) {
            metricDao.saveSetting(context, "gps_loc_provider", locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? "1" : "0", null, timestamp);
            metricDao.saveSetting(context, "wireless_loc_provider", locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? "1" : "0", null, timestamp);
        }
    }

    private void collectMobileNetwork() {
        // These two values come from the provider, not from TelephonyManager, so they are written
        // even when telephonyManager is null.
        metricDao.saveSetting(context, "mobile_network_enabled", mobileNetworkInfo.isMobileNetworkEnabled() ? "1" : "0", null, timestamp);
        metricDao.saveSetting(context, "mobile_network_type", mobileNetworkInfo.getActiveMobileNetworkType(), null, timestamp);

        if (telephonyManager != null) {

            metricDao.saveSetting(context, "voice_network_type", getVoiceNetworkType(),
                    null, timestamp);

            metricDao.saveSetting(context, "operator_name", telephonyManager.getNetworkOperatorName(),
                    null, timestamp);

            metricDao.saveSetting(context, "country_iso", telephonyManager.getNetworkCountryIso(),
                    null, timestamp);


            // The network operator holds the Mobile Country Code (MCC) as its first 3 characters,
            // followed by the Mobile Network Code (MNC).
            String networkOperator = telephonyManager.getNetworkOperator();
            // The length check keeps substring from throwing on short or empty operator strings.
            // For "123456" the MCC is "123" and the MNC "456", and a three-character value gives
            // an empty MNC.
            if (networkOperator != null && networkOperator.length() >= 3) {
                metricDao.saveSetting(context, "mobile_country_code", networkOperator.substring(0, 3),
                        null, timestamp);

                metricDao.saveSetting(context, "mobile_network_code", networkOperator.substring(3),
                        null, timestamp);
            }

            metricDao.saveSetting(context, "sim_operator_name", telephonyManager.getSimOperatorName(),
                    null, timestamp);

            metricDao.saveSetting(context, "sim_country_iso", telephonyManager.getSimCountryIso(),
                    null, timestamp);


            // The SIM operator holds the MCC and MNC of the provisioned SIM card.
            String simOperator = telephonyManager.getSimOperator();
            // Same split as the network operator above, applied to the SIM values.
            if (simOperator != null && simOperator.length() >= 3) {
                metricDao.saveSetting(context, "sim_country_code", simOperator.substring(0, 3),
                        null, timestamp);

                metricDao.saveSetting(context, "sim_network_code", simOperator.substring(3),
                        null, timestamp);
            }
        }
    }

    private void collectScreenSettings() {
        metricDao.saveSetting(context, "auto_screen_rotation", getSystemSetting(context, Settings.System.ACCELEROMETER_ROTATION),
                null, timestamp);

        metricDao.saveSetting(context, "auto_brightness_on", isAutoBrightnessEnabled(context) ? "1" : "0",
                null, timestamp);

        metricDao.saveSetting(context, "vibrate_on_keypress", getSystemSetting(
                context, Settings.System.HAPTIC_FEEDBACK_ENABLED), null, timestamp);

        metricDao.saveSetting(context, "screen_off_timeout", getSystemSetting(
                context, Settings.System.SCREEN_OFF_TIMEOUT), null, timestamp);

        // Android stores manual brightness as an integer up to 255, so dividing by it maps the
        // value into 0..1. A stored 51 is saved as 0.2.
        int maxBrightness = 255;
        try {
            // A null or non-numeric setting, including the "unknown" fallback, raises
            // NumberFormatException, which is logged and leaves screen_brightness unwritten.
            int brightness = Integer.valueOf(getSystemSetting(context, Settings.System.SCREEN_BRIGHTNESS));
            float normalizedBrightness = ((float) brightness / (float) maxBrightness);
            metricDao.saveSetting(context, "screen_brightness", normalizedBrightness, null, timestamp);
        } catch (NumberFormatException e) {
            ErrorReporter2.getInstance().logException(e);
        }

        // STAY_ON_WHILE_PLUGGED_IN is in Settings.Global from API 17, hence the same version split
        // as the connection settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            metricDao.saveSetting(context, "stay_on_while_plugged_in", getGlobalSetting(
                    context, Settings.Global.STAY_ON_WHILE_PLUGGED_IN), null, timestamp);

        } else {
            metricDao.saveSetting(context, "stay_on_while_plugged_in", getSystemSetting(
                    context, Settings.System.STAY_ON_WHILE_PLUGGED_IN), null, timestamp);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void collectDeviceInfo() {
        metricDao.saveSetting(context, "android_id", getSecureSetting(context, Settings.Secure.ANDROID_ID), null, timestamp);
        metricDao.saveSetting(context, "device_admin", isDeviceAdminActive() ? "1" : "0", null, timestamp);

        // INSTALL_NON_MARKET_APPS is read from Settings.Global from API 17 and from
        // Settings.Secure before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            String installNonMarketValue = getGlobalSetting(context,
                    Settings.Global.INSTALL_NON_MARKET_APPS);

            metricDao.saveSetting(context, "install_non_market_apps", installNonMarketValue, null, timestamp);

        } else {

            String installNonMarketValue = getSecureSetting(context,
                    Settings.Secure.INSTALL_NON_MARKET_APPS);

            metricDao.saveSetting(context, "install_non_market_apps", installNonMarketValue, null, timestamp);
        }

        metricDao.saveSetting(context, "adb_enabled", getSecureSetting(context, Settings.Secure.ADB_ENABLED), null, timestamp);
        metricDao.saveSetting(context, "build_id", Build.ID, null, timestamp);
        metricDao.saveSetting(context, "build_model", Build.MODEL, null, timestamp);
        metricDao.saveSetting(context, "build_release", Build.VERSION.RELEASE, null, timestamp);
        metricDao.saveSetting(context, "build_sdk", Integer.toString(Build.VERSION.SDK_INT), null, timestamp);
        metricDao.saveSetting(context, "build_bootloader", Build.BOOTLOADER, null, timestamp);

        // Skip the radio version when it is not known.
        String rVersion = Build.getRadioVersion();
        // The comparison ignores case, so "Unknown" or "UNKNOWN" is skipped as well.
        if (StringUtils.notEmpty(rVersion) && !rVersion.equalsIgnoreCase("unknown")) {
            metricDao.saveSetting(context, "radio_version", rVersion, null, timestamp);
        }

        // Saves the zone ID string of the default time zone, not an offset.
        metricDao.saveSetting(context, "time_zone", TimeZone.getDefault().getID(), null, timestamp);
    }

    private void collectWifiInfo() {

        // With no WifiManager nothing is written, not even wifi_enabled.
        if (wifiManager != null) {

            metricDao.saveSetting(context, "wifi_enabled",
                    wifiManager.isWifiEnabled() ? "1" : "0", null, timestamp);

            // A fresh IpInfoProvider is built on each collection.
            IpInfo ipInfo = new IpInfoProvider(context, wifiManager).createIpInfo();

            if (ipInfo != null) {
                metricDao.saveSetting(context, "wifi_use_static_ip",
                        ipInfo.isStaticIp() ? "1" : "0", null, timestamp);
                metricDao.saveSetting(context, "wifi_static_gateway", ipInfo.getGateway(), null, timestamp);
                metricDao.saveSetting(context, "wifi_static_netmask", ipInfo.getNetmask(), null, timestamp);
                metricDao.saveSetting(context, "wifi_static_dns1", ipInfo.getDns1(), null, timestamp);
                metricDao.saveSetting(context, "wifi_static_dns2", ipInfo.getDns2(), null, timestamp);

                // Connection info is read only when IP info exists.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                metricDao.saveSetting(context, "wifi_ssid", wifiInfo.getSSID(), null, timestamp);
                metricDao.saveSetting(context, "wifi_signal_strength", describeSignal(wifiInfo.getRssi()), null, timestamp);
            } else {
                // Writing empty strings keeps every Wi-Fi key present for this timestamp even when
                // no IP info could be built.
                metricDao.saveSetting(context, "wifi_use_static_ip", "", null, timestamp);
                metricDao.saveSetting(context, "wifi_static_gateway", "", null, timestamp);
                metricDao.saveSetting(context, "wifi_static_netmask", "", null, timestamp);
                metricDao.saveSetting(context, "wifi_static_dns1", "", null, timestamp);
                metricDao.saveSetting(context, "wifi_static_dns2", "", null, timestamp);
                metricDao.saveSetting(context, "wifi_ssid", "", null, timestamp);
                metricDao.saveSetting(context, "wifi_signal_strength", "", null, timestamp);
            }
        }
    }


    /**
     * Returns "unknown" only when the lookup throws. A setting that does not exist comes back from
     * Settings.Secure.getString as null, and that null is returned and saved as it is.
     */
    public String getSecureSetting(Context context, String name) {

        String value = "unknown";

        try {
            value = Settings.Secure.getString(
                    context.getContentResolver(), name);
        } catch (Exception e) {
            ErrorReporter2.getInstance().logException(e);

        }
        return value;
    }

    /**
     * Same contract as getSecureSetting, for Settings.System.
     */
    public String getSystemSetting(Context context, String name) {

        String value = "unknown";

        try {
            value = Settings.System.getString(
                    context.getContentResolver(), name);
        } catch (Exception e) {
            ErrorReporter2.getInstance().logException(e);

            // Do not rethrow.
        }
        return value;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public String getGlobalSetting(Context context, String name) {

        String value = "unknown";

        try {
            value = Settings.Global.getString(
                    context.getContentResolver(), name);
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError(
                    "Error getting Settings.Global", e);

            // Do not rethrow.
        }
        return value;
    }


    /**
     * Maps the five-level Wi-Fi scale from getSignalLevel to a label. Level 0, and any value
     * outside 1 to 4, gives "no signal".
     */
    public String describeSignal(int rssi) {
        String lvl = "";
        switch (getSignalLevel(rssi)) {
            case 1:
                lvl = "very weak";
                break;
            case 2:
                lvl = "fair";
                break;
            case 3:
                lvl = "good";
                break;
            case 4:
                lvl = "excellent";
                break;
            case 0:
            default:
                lvl = "no signal";
                break;
        }

        return lvl;
    }

    /**
     * Splits RSSI into five buckets, 0 for the weakest signal through 4 for the strongest.
     */
    public int getSignalLevel(int rssi) {
        return calculateSignalLevel(rssi, 5);
    }

    private int calculateSignalLevel(int rssi, int numLevels) {
        return WifiManager.calculateSignalLevel(rssi, numLevels);
    }

    private Boolean isBackgroundDataEnabled() {
        return false;
    }

    /**
     * A null setting counts as off. Otherwise the value is parsed and compared with 1, the
     * automatic brightness mode, so "1" gives true and "0" gives false.
     */
    public boolean isAutoBrightnessEnabled(Context context) {
        boolean value = false;
        String tmp = getSystemSetting(context, Settings.System.SCREEN_BRIGHTNESS_MODE);

        if (tmp != null) {
            value = Integer.valueOf(tmp) == 1;
        }

        return value;
    }

    /**
     * Must be called only when telephonyManager is non-null, as collectMobileNetwork ensures.
     * Phone types not listed below keep the "unknown" result.
     */
    public String getVoiceNetworkType() {
        String voiceNetworkType = "unknown";
        int phoneType = telephonyManager.getPhoneType();
        switch (phoneType) {
            case TelephonyManager.PHONE_TYPE_GSM:
                voiceNetworkType = "gsm";
                break;
            case TelephonyManager.PHONE_TYPE_CDMA:
                voiceNetworkType = "cdma";
                break;
            case TelephonyManager.PHONE_TYPE_NONE:
                voiceNetworkType = "none";
                break;
            case TelephonyManager.PHONE_TYPE_SIP:
                voiceNetworkType = "sip";
                break;
        }
        return voiceNetworkType;
    }

    /**
     * Return whether this app is an active device admin.
     *
     * @return True if active, False otherwise.
     */
    public boolean isDeviceAdminActive() {
        boolean isActive = false;

        // Null checks.
        if (devicePolicyManager != null) {
            List<ComponentName> deviceActiveAdmins = devicePolicyManager.getActiveAdmins();
            if (deviceActiveAdmins != null) {
                for (ComponentName component : deviceActiveAdmins) {
                    // Matching is by package name, so any active admin component of this app
                    // counts. A missing DevicePolicyManager or a null admin list gives false.
                    if (context.getPackageName().equals(component.getPackageName())) {
                        isActive = true;
                        break;
                    }
                }
            }
        }

        return isActive;
    }
}
