/*
 * Keeps one NetworkStatus current while the service lives and pushes each change to the registered
 * callbacks. onCreate restores the last status from the model cache, or creates a new one, and
 * registers for connectivity broadcasts. Each connectivity broadcast re-reads the active network,
 * notifies the callbacks, then picks a signal source: Wi-Fi RSSI broadcasts on Wi-Fi, the
 * telephony signal listener on any other connected network, or neither when disconnected. Those
 * sources only change the signal level before notifying. onDestroy removes all three sources and
 * stores the status under a fixed key for the next creation.
 */
package com.garnenex.diagnostic.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.garnenex.base.helper.LogTag;
import com.garnenex.common.cache.ModelCache;
import com.garnenex.common.util.Callback;
import com.garnenex.diagnostic.data.model.NetworkStatus;
import com.garvimex.base.helper.SignalStrengthHelpers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Monitors Wi-Fi, cell signal strength and connectivity */
public class NetworkConnectivityService extends Service {
    private final LogTag log = new LogTag(NetworkConnectivityService.class.getSimpleName());

    /** Network interface and capability info */
    private TelephonyManager telephonyManager;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;

    /**
     * Persists status between service lifetimes under NETWORK_STATUS_MODEL_KEY.
     */
    private ModelCache modelCache;

    /** Latest Network status */
    NetworkStatus status;

    /** Listeners for status updates  */
    final Set<Callback<NetworkStatus>> callbacks = Collections.synchronizedSet(new HashSet<>());

    /**
     * These flags mirror the actual receiver registrations, so repeated enable or disable calls do
     * nothing and unregisterReceiver is never called for a receiver that is not registered, which
     * would throw IllegalArgumentException.
     */
    private boolean connectivityReceiverRegistered = false;
    private boolean wifiReceiverRegistered = false;

    /** Persistent key for model cache */
    private static final String NETWORK_STATUS_MODEL_KEY = "NetworkConnectivityService/NetworkStatus";

    private final LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Monitoring tools
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        modelCache = ModelCache.getInstance(this);

        // Start with the old known status
        status = modelCache.load(NETWORK_STATUS_MODEL_KEY, NetworkStatus.class);

        // If we have no status, create a new one
        if (status == null) {
            // No cached entry exists, so tracking starts from a fresh status.
            status = new NetworkStatus();
        }

        // Connectivity changes drive status refreshes and the choice of signal source
        setConnectivityListening(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed, the system does not recreate this service on its own.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every source is removed first, then the final status is stored so that the next onCreate
        // starts from it.
        stopListening();
        modelCache.store(NETWORK_STATUS_MODEL_KEY, status);
    }

    private void stopListening() {
        // Signal listening keeps no flag; each call passes the listener to telephonyManager.listen
        // again and replaces its event mask.
        setSignalListening(false);
        setWifiListening(false);
        setConnectivityListening(false);
    }

    /** Enable or disable Connectivity-change updates */
    private void setConnectivityListening(boolean listening) {
        if (listening != connectivityReceiverRegistered) {
            if (listening) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(connectivityReceiver, filter);
            } else {
                unregisterReceiver(connectivityReceiver);
            }
            connectivityReceiverRegistered = listening;
        }
    }

    /** Receiver to detect network changes */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Status is refreshed before the branch below, because the branch reads the values
            // that were just written.
            updateNetworkStatus();
            notifyCallbacks();

            // Enable appropriate signal monitor.
            // WiFi uses the RSSI receiver; otherwise use PhoneStateListener to listen for signal strength changes
            if (status.isWifiConnected()) {
                setSignalListening(false);
                setWifiListening(true);
            } else if (status.isConnected()) {
                setSignalListening(true);
                setWifiListening(false);
            } else {
                setSignalListening(false);
                setWifiListening( false);
            }
        }
    };

    /** Enable or disable WiFi updates */
    private void setWifiListening(boolean listening) {
        // Only register/unregister if there is a change
        if (listening != wifiReceiverRegistered) {
            if (listening) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(WifiManager.RSSI_CHANGED_ACTION);

                registerReceiver(wifiReceiver, filter);
            } else {
                unregisterReceiver(wifiReceiver);
            }
            wifiReceiverRegistered = listening;
        }
    }

    /** Receiver for Wi-Fi status updates */
    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle if the intent has the new wifi signal
            if (status.isWifiConnected()) {
                int newRssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, 0);
                // calculateSignalLevel buckets the RSSI into a level from 0 to
                // NUM_SIGNAL_STRENGTH_BINS minus one, the same scale the Wi-Fi branch of
                // updateNetworkStatus uses.
                status.setSignalStrengthLevel(WifiManager.calculateSignalLevel(newRssi, SignalStrengthHelpers.NUM_SIGNAL_STRENGTH_BINS));
                notifyCallbacks();
            }
        }
    };

    /** Enable or disable signal strength updates */
    private void setSignalListening(boolean listening) {
        if (listening) {
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } else {
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /** Receiver for cell signal updates */
    PhoneStateListener signalListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Keeps cell readings from overwriting the Wi-Fi level while Wi-Fi is the active
            // network.
            if (!status.isWifiConnected()) {
                int newLevel = SignalStrengthHelpers.getLevel(signalStrength);
                status.setSignalStrengthLevel(newLevel);
                notifyCallbacks();
            }
        }
    };

    private class LocalBinder extends Binder {
    }

    /** Read the current network state into the status */
    private void updateNetworkStatus() {
        // The previous level is kept unless the Wi-Fi branch or the no-network branch replaces it.
        // On a mobile network the cell listener supplies new levels later.
        int newSignalStrengthLevel = status.getSignalStrengthLevel();
        String newNetworkName = "";
        String typeStr =  "";

        boolean newWifiConnected = false;
        boolean newConnected = false;

        // Audit network status methods
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A network that is still connecting enters this branch with newConnected false but with
        // its name and type filled in.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

            // Check if connected
            newConnected = networkInfo.isConnected();

            // Audit networkName/type
            int netType = networkInfo.getType();
            switch (netType) {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    // Example: an active mobile network gives the operator name and the subtype
                    // name, wifi false, connected true, and the old signal level.
                    newNetworkName = telephonyManager.getNetworkOperatorName();
                    typeStr = networkInfo.getSubtypeName();
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    newWifiConnected = true;
                    typeStr = "Wi-Fi";
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        newSignalStrengthLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), SignalStrengthHelpers.NUM_SIGNAL_STRENGTH_BINS);
                        // Surrounding quotes are stripped from the SSID.
                        newNetworkName = wifiInfo.getSSID().replace("\"", ""); // SSID might come with quotes
                    }
                    break;
                case ConnectivityManager.TYPE_WIMAX:
                    newNetworkName = telephonyManager.getNetworkOperatorName();
                    typeStr = "WiMAX";
                    break;
                // Other types, such as Ethernet, leave the name and type empty while still
                // recording the connected flag.
                default:
                    break;
            }
        } else if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            // No connectivity and no known mobile network: no signal
            newSignalStrengthLevel = 0;
            typeStr = "";
            newNetworkName = "";
        }

        String desc = "updateNetworkStatus()\t" + "signal:" + newSignalStrengthLevel + "\ttype:" + typeStr;

        // Every field is written on each call, so values left from the previous network are
        // overwritten.
        status.setSignalStrengthLevel(newSignalStrengthLevel);
        status.setNetworkName(newNetworkName);
        status.setNetworkTypeName(typeStr);
        status.setWifiConnected(newWifiConnected);

        // Update network status
        status.setConnected(newConnected);
    }

    /** Push out status updates to all callbacks */
    private void notifyCallbacks() {
        // Each callback gets the same status instance and runs on the thread that delivered the
        // broadcast or signal update.
        for (Callback<NetworkStatus> callback : callbacks) {
            callback.complete( status);
        }
    }
}
