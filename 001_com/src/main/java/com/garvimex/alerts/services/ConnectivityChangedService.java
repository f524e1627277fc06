/*
 * Turns connectivity changes into device events and then refreshes the insecure Wi-Fi alert. The
 * service needs the original broadcast as an extra and does no work without it. It compares the
 * active network type with a static last-seen type, so only a change of type, or the loss of a
 * network after one has been seen, produces an event. Properties are collected into a JSON object
 * whose keys depend on the kind of network. The last type is saved at the end of each run that
 * throws no JSONException, including -1 when no network is active.
 */
package com.garvimex.alerts.services;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.alert.InsecureWifiAlertController;
import com.garvimex.alerts.alert.base.AlertUpdateController;
import com.garvimex.base.data.DaoFactory;
import com.garvimex.base.data.DaoProvider;
import com.garvimex.base.data.network.InsecureNetworkWhiteList;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.data.provider.NetworkStateProvider;
import com.garvimex.base.data.provider.WhiteListStore;
import com.garvimex.base.data.storage.FileKeyValueStore;
import com.garvimex.service.ScheduledIntentService;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectivityChangedService extends ScheduledIntentService {

    /**
     * Key under which the triggering system broadcast is passed in.
     */
    public static final String EXTRA_ORIGINAL_INTENT = "original_intent";
    public static final String MONITORING = "connectivity_change_monitoring";

    /**
     * Static so it outlives a single service instance within the process; -1 means no network has
     * been seen, which also suppresses a lost-connectivity event before any network has been
     * recorded.
     */
    private static int lastNetworkType = -1;

    public ConnectivityChangedService() {
        super(ConnectivityChangedService.class.getName(), MONITORING);
    }

    @Override
    protected boolean shouldRun(Intent intent) {
        // Because && short-circuits, a missing original broadcast stops the run before the
        // scheduled check is consulted.
        return intent.hasExtra(EXTRA_ORIGINAL_INTENT) && super.shouldRun(intent);
    }

    @Override
    public void doTask(Intent intent) {
        // shouldRun has already ensured that this extra exists.
        Intent originalIntent = (Intent) intent.getExtras().get(EXTRA_ORIGINAL_INTENT);
        try {
            JSONObject jsonProperties = new JSONObject();
            ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Stays -1 when no network is active, and that value is what gets saved at the end.
            int networkType = -1;
            String eventName = null;
            if (activeNetwork != null) {
                networkType = activeNetwork.getType();
                // The same type as last time produces no event, so repeated broadcasts for one
                // network are logged once.
                if (networkType != getLastNetworkType()) {
                    jsonProperties.put("connectivity_manager_network_type", networkType);
                    switch (networkType) {
                        // All cellular variants and WiMAX share one event name and add mobile
                        // network details.
                        case ConnectivityManager.TYPE_MOBILE:
                        case ConnectivityManager.TYPE_MOBILE_DUN:
                        case ConnectivityManager.TYPE_MOBILE_HIPRI:
                        case ConnectivityManager.TYPE_MOBILE_MMS:
                        case ConnectivityManager.TYPE_MOBILE_SUPL:
                        case ConnectivityManager.TYPE_WIMAX:
                            eventName = "MobileConnectedEvent";
                            // include the connection type, if we can get it
                            addNetworkDetails(jsonProperties, activeNetwork);
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            eventName = "WifiConnectedEvent";
                            // When Wi-Fi info cannot be read, the SSID is recorded as "unknown"
                            // and no rssi key is written.
                            WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
                            if (wifiManager != null) {
                                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                                if (wifiInfo != null) {
                                    jsonProperties.put("ssid", wifiInfo.getSSID());
                                    jsonProperties.put("rssi", wifiInfo.getRssi());
                                } else {
                                    jsonProperties.put("ssid", "unknown");
                                }
                            } else {
                                jsonProperties.put("ssid", "unknown");
                            }
                            break;
                        case ConnectivityManager.TYPE_BLUETOOTH:
                            eventName = "BluetoothTetheringConnectedEvent";
                            break;
                        case ConnectivityManager.TYPE_ETHERNET:
                            eventName = "EthernetConnectedEvent";
                            break;
                        case ConnectivityManager.TYPE_VPN:
                            eventName = "VpnConnectedEvent";
                            break;
                        case 8: // ConnectivityManager.TYPE_DUMMY
                            eventName = "DummyConnectedEvent";
                            break;
                        // Unlisted types still log a generic event with mobile network details.
                        default:
                            addNetworkDetails(jsonProperties, activeNetwork);
                            eventName = "ConnectivityChangeEvent";
                    }
                    // The failover flag is stored as 1 or 0 on every new-type event.
                    jsonProperties.put("is_failover",
                            originalIntent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false) ? 1 : 0);
                }
            } else if (-1 != lastNetworkType){
                jsonProperties.put("no_connectivity",
                        originalIntent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) ? 1 : 0);
                eventName = "LostConnectivityEvent";
            }

            // An empty event name means nothing changed, so no device event is written.
            if (StringUtils.notEmpty(eventName)) {
                DaoProvider.create().getDeviceEventDao().createDeviceEvent(eventName, jsonProperties);
            }

            NetworkStateProvider networkStateProvider = new NetworkStateProvider(this);
            WhiteListStore insecureNetworkWhiteList = new WhiteListStore(new KeyValueDao(this));

            // The insecure Wi-Fi alert is refreshed on every run, whether or not the type changed,
            // using the current network state and the stored whitelist.
            AlertUpdateController.forSDKAlertController(
                    new InsecureWifiAlertController(this, networkStateProvider, insecureNetworkWhiteList)
            ).updateAlerts();

            // Saved only after the alert update; a JSONException above skips this line, so the
            // next run compares against the older type.
            setLastNetworkType(networkType);
        } catch (JSONException e) {
            BugTracker.report("Unable to log connectivity change device event", e);
        }
    }

    /**
     * Adds network and roaming only when the provider reports a non-empty mobile network type;
     * otherwise the JSON object is left untouched.
     */
    private void addNetworkDetails(JSONObject jsonProperties, NetworkInfo activeNetwork) throws JSONException {
        MobileNetworkInfoProvider mobileNetworkInfoProvider = MobileNetworkInfoProvider.Factory.create(this);
        String networkType = mobileNetworkInfoProvider.getActiveMobileNetworkType();
        if (StringUtils.notEmpty(networkType)) {
            jsonProperties.put("network", networkType);
            jsonProperties.put("is_roaming", activeNetwork.isRoaming() ? 1 : 0);
        }
    }

    private synchronized int getLastNetworkType() {
        return lastNetworkType;
    }

    private synchronized void setLastNetworkType(int newNetworkType) {
        lastNetworkType = newNetworkType;
    }
}
