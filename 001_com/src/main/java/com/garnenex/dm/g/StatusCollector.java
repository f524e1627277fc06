/*
 * Builds a StatusUpdate snapshot of the device: cell network and radio type, signal level,
 * roaming, Wi-Fi SSID, battery, enabled location providers, and current location. Signal and
 * battery values arrive asynchronously through a PhoneStateListener and a battery broadcast
 * receiver that start() registers. They are cached in fields and read by collectStatus, and stay
 * null until their first callback. The LocationTracker is created with changeSystemSettings set to
 * true, so constructing this class may turn GPS on. stop() undoes start(), and through the tracker
 * it also restores the provider setting.
 */
package com.garnenex.dm.g;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.garnenex.base.helper.LogTag;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.dm.data.model.Location;
import com.garnenex.dm.data.model.StatusUpdate;

public class StatusCollector {

    private static LogTag log = new LogTag(StatusCollector.class);
    private LocationTracker locationTracker;
    private TelephonyManager telephony;
    private ConnectivityManager connectivity;
    private WifiManager wifi;
    private Context context;
    private SignalListener phoneListener;
    private BatteryReceiver batteryReceiver;
    private ServiceState serviceState;
    private SignalStrength signalStrength;

    /**
     * Boxed so that null can mean no reading has arrived yet.
     */
    private Integer signalLevel;
    private Integer batteryStatus;
    private Integer batteryHealth;
    private Integer batteryLevel;

    public StatusCollector(Context context) {
        this.context = context;

        initSystemServices();
        initLocationTracker();
    }

    private void initSystemServices() {
        this.telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.wifi = (WifiManager)context.getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
    }

    private void initLocationTracker() {
        // Passing true lets the tracker switch GPS on during construction.
        locationTracker = new LocationTracker(context, true);
    }

    private class SignalListener extends PhoneStateListener {

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(StatusCollector.this.serviceState);
            StatusCollector.this.serviceState = serviceState;
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // The raw strength is cached first, because updateSignalLevel reads it from the field.
            StatusCollector.this.signalStrength = signalStrength;

            updateSignalLevel();
        }
    }

    private class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A value of -1 marks a missing extra. The percentage is computed only when both
            // values are valid, and scale > 0 avoids division by zero. Example: level 45, scale 50
            // gives 90. Integer division truncates, so level 1, scale 3 gives 33.
            int level = intent.getIntExtra("level", -1);
            int scale = intent.getIntExtra("scale", -1);

            // Status and health are stored as received, including -1 when missing.
            StatusCollector.this.batteryStatus = intent.getIntExtra("status", -1);
            StatusCollector.this.batteryHealth = intent.getIntExtra("health", -1);

            if (level >= 0 && scale > 0)
                StatusCollector.this.batteryLevel = (level * 100) / scale;
        }
    }

    public void start() {
        // Without location permission nothing is registered, and the null checks in stop() cover
        // that case. phoneListener must exist before listenSignal uses it.
        if (locationTracker.hasLocationPermission()) {
            phoneListener = new SignalListener();

            startLocationUpdates();
            listenSignal();
            registerBattery();
        }
    }

    public void stop() {
        stopLocationUpdates();
        stopSignal();
        unregisterBattery();
    }

    private void startLocationUpdates() {
        locationTracker.startUpdates();
    }

    private void stopLocationUpdates() {
        locationTracker.stopUpdates();
    }

    private void listenSignal() {
        // Signal strength and service state changes reach SignalListener from here on.
        telephony.listen(phoneListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS |
                PhoneStateListener.LISTEN_CELL_LOCATION |
                PhoneStateListener.LISTEN_SERVICE_STATE);
    }

    private void stopSignal() {
        // Guards stop() when start() never registered anything.
        if (phoneListener != null)
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    }

    private void registerBattery() {
        batteryReceiver = new BatteryReceiver();

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state to the receiver straight away.
        context.registerReceiver(batteryReceiver, intentFilter);
    }

    private void unregisterBattery() {
        // Unregistering a receiver that was never registered throws, so the null check covers
        // stop() without start().
        if (batteryReceiver != null)
            context.unregisterReceiver(batteryReceiver);
    }

    public StatusUpdate collectStatus() {
        // The timestamp is taken at collection time, formatted in GMT.
        String currentStatusTime = TimeUtils.getCurrentGmtFormatted();

        StatusUpdate.Builder statusUpdate = new StatusUpdate.Builder(currentStatusTime);

        // getCurrentLocation consumes the tracker's newest fix, so a second call soon after gets
        // no location unless a new fix has arrived.
        statusUpdate
            .setNetworkCountryIso(getNetworkCountry())
            .setNetworkOperator(getNetworkOperator())
            .setNetworkOperatorName(getNetworkOperatorName())
            .setNetworkType(getNetworkType())
            .setSignalStrength(getSignalLevel())
            .setRoaming(isRoaming())
            .setWifiNetwork(getWifiSsid())
            .setBatteryStatus(getBatteryStatus())
            .setBatteryHealth(getBatteryHealth())
            .setBatteryLevel(getBatteryLevel())
            .setLocProviders(getLocationProviders())
            .setLocation(getCurrentLocation());

        return statusUpdate.build();
}

    private String getNetworkCountry() {
        return telephony.getNetworkCountryIso();
    }

    private String getNetworkOperator() {
        return telephony.getNetworkOperator();
    }

    private String getNetworkOperatorName() {
        return telephony.getNetworkOperatorName();
    }

    private Integer getBatteryStatus() {
        return this.batteryStatus;
    }

    private Integer getBatteryHealth() {
        return this.batteryHealth;
    }

    private Integer getBatteryLevel() {
        return this.batteryLevel;
    }

    private Boolean isRoaming() {
        return telephony.isNetworkRoaming();
    }

    private String getLocationProviders() {

        String providers = android.provider.Settings.Secure.getString(
                context.getContentResolver(), android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        // Maps the providers to a code: both gives "3", network only "1", GPS only "2", neither
        // "0". Example: "network,gps" gives "3". The checks are substring matches.
        if(providers.contains(LocationManager.GPS_PROVIDER) && providers.contains(LocationManager.NETWORK_PROVIDER))
        {
            return "3";
        }
        else if(providers.contains(LocationManager.NETWORK_PROVIDER))
        {
            return "1";
        }else if(providers.contains(LocationManager.GPS_PROVIDER))
        {
            return "2";
        }else return "0";
    }

    @Nullable
    private Location getCurrentLocation() {
        android.location.Location lastLocation = locationTracker.getLastLocation();
        // Converts the platform fix to the model Location; null means no fix was available.
        return lastLocation != null ? new Location(lastLocation) : null;
    }

    private String getWifiSsid() {
        String ssid = null;

        if (connectivity != null && wifi != null) {
            NetworkInfo wifiInfo = null;
            // From M on, all networks are scanned and the first Wi-Fi one is used; earlier
            // versions look up the Wi-Fi type directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network[] networks = connectivity.getAllNetworks();
                if (networks != null) {
                    for (Network network : networks) {
                        NetworkInfo own = connectivity.getNetworkInfo(network);
                        if (own != null && own.getType() == ConnectivityManager.TYPE_WIFI) {
                            wifiInfo = own;
                            break;
                        }
                    }
                }
            } else {
                wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            }

            // The SSID is read only when Wi-Fi is connected or connecting. A literal "null" text,
            // in any case, is treated as absent.
            if (wifiInfo != null && wifiInfo.isConnectedOrConnecting()) {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    String wifiSsid = info.getSSID();
                    if (wifiSsid != null && !wifiSsid.equalsIgnoreCase("null")) {
                        ssid = wifiSsid;
                    }
                }
            }
        }
        return ssid;
}

    private String getNetworkType() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        String network = "unknown";
        // Stays "unknown" with no active network. Apart from WiMAX, the name comes from the
        // telephony radio type, even when the active network is Wi-Fi.
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIMAX) {
                network = "wimax";
            } else {
                switch (telephony.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        network = "1xrtt";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        network = "cdma";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        network = "edge";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        network = "ehrpd";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        network = "evdo0";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        network = "evdoa";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        network = "evdob";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        network = "gprs";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        network = "hsdpa";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        network = "hspa";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        network = "hsupa";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        network = "iden";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        network = "lte";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        network = "umts";
                        break;
                    // Unknown and unlisted radio types leave "unknown".
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        break;
                }
            }
        }
        return network;
}

    private Integer getSignalLevel() {
        // Null until the first signal strength callback.
        return signalLevel;
}

    private void updateSignalLevel() {
        // The GSM or CDMA scale is chosen by signalStrength.isGsm(); with no strength yet, the
        // previous level is kept.
        if (signalStrength != null) {
            if (!isCdma()) {
                signalLevel = getGsmLevel();
            } else {
                signalLevel = getCdmaLevel();
            }
        }
}

    /**
     * get signal level as an int from signalStrength
     *
     * @return signal level from 0 (poor) to 4 (great)
     */
    private int getGsmLevel() {
        // Every branch below overwrites this start value. Example: asu 10 gives 3, asu 3 gives 1,
        // asu 99 gives 0.
        int level = 2; // normal

        int asu = signalStrength.getGsmSignalStrength();

        // asu <= 2 is very weak signal, show 0 bars in such cases.
        // asu = 99 is a special case, where the signal strength is unknown.

        if (asu <= 2 || asu == 99) level = 0; // poor
        else if (asu >= 12) level = 4; // great
        else if (asu >= 8) level = 3; // good
        else if (asu >= 5) level = 2; // normal
        else level = 1; // weak

        return level;
    }

    /**
     * get CDMA signal level as an int from signalStrength
     * @return the lower of the dBm and Ec/Io levels, from 0 (poor) to 4 (great)
     */
    private int getCdmaLevel() {
        // Each measure is graded separately and the weaker grade wins. Example: dBm -90 gives 2
        // and Ec/Io -100 gives 3, so the result is 2.
        int dBm = signalStrength.getCdmaDbm();
        int ecIo = signalStrength.getCdmaEcio();

        int levelDbm;
        int levelEcio;

        // How strong is the signal?
        if (dBm >= -75) levelDbm = 4; // great
        else if (dBm >= -85) levelDbm = 3; // good
        else if (dBm >= -95) levelDbm = 2; // normal
        else if (dBm >= -100) levelDbm = 1; // weak
        else levelDbm = 0; // poor

        // Check the Ec/Io ratio as well
        // Lower values mean the ratio is lower,
        // thus signal is weaker
        if (ecIo >= -90) levelEcio = 4; // great
        else if (ecIo >= -110) levelEcio = 3; // good
        else if (ecIo >= -130) levelEcio = 2; // normal
        else if (ecIo >= -150) levelEcio = 1; // weak
        else levelEcio = 0; // poor

        return levelDbm < levelEcio ? levelDbm : levelEcio;
}

    /**
     * Returns whether the phone is in CDMA (non-GSM) mode.
     *
     * @return true if a signal strength is known and it is not GSM
     */
    private boolean isCdma() {
        // False when no signal strength has arrived yet.
        return signalStrength != null && !signalStrength.isGsm();
    }
}
