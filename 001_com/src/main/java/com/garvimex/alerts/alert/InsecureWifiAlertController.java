/*
 * Raises an alert when the current Wi-Fi network has no recognized secure protocol in its scan
 * capabilities. buildAlerts refreshes currentNetwork from NetworkStateProvider. It reads scan
 * results only when a wifi manager exists and coarse location is granted. It copies the
 * capabilities of the matching scan entry into the shared capabilities field, then lets
 * shouldAlert and createAlert decide on and build a single alert. Both of those methods read that
 * field, so they depend on buildAlerts having set it first.
 */
package com.garvimex.alerts.alert;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;
import com.garvimex.alerts.alert.base.SDKAlertController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.base.data.model.DeviceProfile;
import com.garvimex.base.data.provider.NetworkStateProvider;
import com.garvimex.base.data.provider.WhiteListStore;
import com.garvimex.base.provider.WifiCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class InsecureWifiAlertController extends SDKAlertController {

    public static final LogHelper LOG = new LogHelper(InsecureWifiAlertController.class);

    public static final String DATA_NETWORK_NAME = "network";
    public static final String DATA_NETWORK_SECURITY = "security";
    public static final String DATA_IS_WEAK = "is_weak";

    /**
     * Matching is by substring, so any capabilities string containing WPA2 counts as secure. WEP
     * or WPA alone switches the title to weak rather than no security.
     */
    public static final Set<String> SECURE_TYPES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("WPA2")));
    public static final Set<String> WEAK_SECURITY_TYPES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("WEP", "WPA")));

    public NetworkStateProvider wifiInfoProvider;

    public WhiteListStore trustedNetworks;

    public DeviceProfile currentNetwork;

    /**
     * Set once in the constructor from a preference given in minutes, and returned by
     * getReNotificationDelayMilliseconds.
     */
    public long reNotifyDelayMillis;

    /**
     * Capabilities string of the scan result matched in the latest buildAlerts, or null when
     * nothing matched.
     */
    public String capabilities;

    public boolean shouldAlert() {
        // Only a network whose level is 2 is checked at all; any other level never alerts.
        if (currentNetwork.level == 2) {
            // A whitelisted network name suppresses the alert before capabilities are examined.
            if (trustedNetworks.getWhiteListedItems().contains(currentNetwork.model)) {
                return false;
            }
            // Null means no scan match and no alert; an empty string, or one lacking WPA2, counts
            // as insecure.
            if (capabilities != null && (!StringUtils.notEmpty(capabilities) || !containsAnyOf(capabilities, SECURE_TYPES))) {
                return true;
            }
        }
        return false;
    }

    public InsecureWifiAlertController(Context context, NetworkStateProvider wifiInfoProvider,
                                       WhiteListStore trustedNetworks) {
        super(context);
        // The default is 24 * 60 * 60 / 60 = 1440 minutes, which * 1000 * 60 turns into 86,400,000
        // ms.
        this.reNotifyDelayMillis = (new PreferenceHelper(context)).parseInt("alert_preference_insecure_wifi_min_re_notify_minutes", 24 * 60 * 60 / 60) * 1000L * 60;
        this.wifiInfoProvider = wifiInfoProvider;
        this.trustedNetworks = trustedNetworks;
        this.currentNetwork = new DeviceProfile();
    }

    @Override
    public List<AlertData> buildAlerts() {
        if (capabilities != null) {
            // Logs the value left from the previous run, since capabilities is refreshed further
            // down.
            LOG.info("Network capabilities: " + capabilities);
        }

        currentNetwork = wifiInfoProvider.getNetworkState();

        // scan results are only readable with the location permission
        WifiCapabilities wifi = (WifiCapabilities) wifiInfoProvider.wifiSource;
        Maybe scanResults;
        if (wifi.wifiManager != null && wifi.permissionHelper.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION")) {
            scanResults = Maybe.just(wifi.wifiManager.getScanResults());
        } else {
            scanResults = Maybe.nothing();
        }

        // capabilities of the scan result that matches the connected network
        String foundCapabilities = null;
        if (currentNetwork.level == 2 && wifiInfoProvider.wifiInfo != null && scanResults.hasValue()) {
            String bssid = wifiInfoProvider.wifiInfo.getBSSID();
            for (ScanResult result : (List<ScanResult>) scanResults.getValue()) {
                // A scan entry matches by BSSID or by an SSID equal to the network's model; the
                // first match in list order wins.
                if (result.BSSID.equals(bssid) || result.SSID.equals(currentNetwork.model)) {
                    foundCapabilities = result.capabilities;
                    break;
                }
            }
        }
        // Assigned even when null, so a network with no match clears the previous run's value and
        // shouldAlert then returns false.
        capabilities = foundCapabilities;

        if (shouldAlert()) {
            AlertData alertData = createAlert();
            if (alertData != null) {
                List<AlertData> alerts = new ArrayList<>();
                alerts.add(alertData);
                return alerts;
            }
        }

        return Collections.emptyList();
    }

    public AlertData createAlert() {
        AlertData alertData = new AlertData();
        // Weak only when the string is non-empty and names WEP or WPA; an empty string falls to
        // the no-security title.
        boolean isWeak = StringUtils.notEmpty(capabilities) && containsAnyOf(capabilities, WEAK_SECURITY_TYPES);
        if (isWeak) {
            alertData.setTitle(context.getString(AlertResources.string.pg_insecure_wifi_alert_title_weak));
        } else {
            alertData.setTitle(context.getString(AlertResources.string.pg_insecure_wifi_alert_title_no));
        }
        alertData.setMessage(context.getString(AlertResources.string.pg_insecure_wifi_alert_description));
        alertData.setInstanceId(currentNetwork.model);
        alertData.setCode(getAlertCode());

        String dataJson = null;
        try {
            dataJson = new JSONObject()
                    .put(DATA_NETWORK_NAME, currentNetwork.model)
                    .put(DATA_NETWORK_SECURITY, isWeak ? capabilities : "none")
                    .put(DATA_IS_WEAK, isWeak)
                    .toString();
            alertData.setData(dataJson);
        } catch (JSONException e) {
            BugTracker.report("Failed to create InsecureWifi alert", e);
            // Returning null makes buildAlerts fall through to an empty list.
            alertData = null;
        }

        return alertData;
    }

    public final boolean containsAnyOf(String capabilities, Set<String> values) {
        for (String protocol : values) {
            if (capabilities.contains(protocol)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AlertCode getAlertCode() {
        return AlertCode.INSECURE_WIFI;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        return reNotifyDelayMillis;
    }
}
