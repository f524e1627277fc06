/*
 * Records a device event when the active network type differs from the one seen on the previous
 * run, then re-evaluates the insecure Wi-Fi alert. The job runs only when the work input carries
 * isFailover, noConnectivity and intent_timestamp. The last type lives in the static
 * lastConnectivityType, so every job in the process shares it and it starts again at -1 after a
 * process restart. doTask holds a lock on the class, so runs within one process don't interleave
 * their read and write of that value.
 */
package com.garvimex.alerts.job;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.alert.InsecureWifiAlertController;
import com.garvimex.alerts.alert.base.AlertUpdateController;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.data.provider.DataUsageDao;
import com.garvimex.base.data.provider.NetworkStateProvider;
import com.garvimex.job.MonitoringJobWM;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectivityChangedJob extends MonitoringJobWM {
  public static final String TAG = "connectivity_changed_job";
  public static final String MONITORING = "connectivity_change_monitoring";
  public static final String INTENT_TIMESTAMP = "intent_timestamp";

  /**
   * -1 means no active network; any other value is the ConnectivityManager type seen by the last
   * run that completed.
   */
  public static int lastConnectivityType = -1;

  public Context context;
  public Data inputData;

  @Override
  public final boolean isFeatureEnabled() {
    // All three keys must be present; their values are not checked here.
    boolean hasAllParams = false;
    Data input = inputData;
    Map<String, Object> immap = Collections.unmodifiableMap(input.getKeyValueMap());
    if (immap.containsKey("isFailover") && immap.containsKey("noConnectivity") && immap.containsKey(INTENT_TIMESTAMP)) {
      hasAllParams = true;
    }
    return hasAllParams && super.isFeatureEnabled();
  }

  /**
   * Adds network and is_roaming only when the mobile network type is non-empty; otherwise
   * eventData is left as it was.
   */
  public final void addMobileNetworkInfo(JSONObject eventData, NetworkInfo networkInfo) throws JSONException {
    MobileNetworkInfoProvider mobileNetworkInfoProvider = MobileNetworkInfoProvider.Factory.create(context);
    String networkType = mobileNetworkInfoProvider.getActiveMobileNetworkType();

    if (StringUtils.notEmpty(networkType)) {
      eventData.put("network", networkType);
      eventData.put("is_roaming", networkInfo.isRoaming() ? 1 : 0);
    }
  }

  /**
   * Falls back to ssid "unknown", with no rssi, when either the WifiManager or its connection info
   * is null.
   */
  public final void addWifiInfo(JSONObject eventData) throws JSONException {
    WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    if (wm != null) {
      WifiInfo wifiInfo = wm.getConnectionInfo();
      if (wifiInfo != null) {
        eventData.put("ssid", wifiInfo.getSSID());
        eventData.put("rssi", wifiInfo.getRssi());
      } else {
        eventData.put("ssid", "unknown");
      }
    } else {
      eventData.put("ssid", "unknown");
    }
  }

  public ConnectivityChangedJob(@NonNull Context context, @NonNull WorkerParameters params) {
    super(context, params, MONITORING);
    this.context = getApplicationContext();
    this.inputData = getInputData();
  }


  @NonNull
  @Override
  public final Result doTask() {
    LogHelper log = new LogHelper(getClass());
    synchronized (ConnectivityChangedJob.class) {
    try {
      log.debug("starting ConectivityChangeJob");
      JSONObject eventData = new JSONObject();

      ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      String newEvent = null;

      int current = -1;
      synchronized (this) {
        current = lastConnectivityType;
      }

      if (networkInfo != null) {
        int networkType = networkInfo.getType();

        // An unchanged type produces no event; moving between two Wi-Fi networks keeps TYPE_WIFI
        // and records nothing.
        if (networkType != current) {

          eventData.put("connectivity_manager_network_type", networkType);
          eventData.put("is_failover", this.inputData.getBoolean("isFailover", false) ? 1 : 0);

          // The six mobile-like types share MobileConnectedEvent with mobile details. Types not
          // listed get the generic ConnectivityChangeEvent, and they too are given mobile details.
          switch (networkType) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
            case ConnectivityManager.TYPE_WIMAX:
              newEvent = "MobileConnectedEvent";
              addMobileNetworkInfo(eventData, networkInfo);
              break;
            case ConnectivityManager.TYPE_VPN:
              newEvent = "VpnConnectedEvent";
              break;
            case ConnectivityManager.TYPE_WIFI:
              newEvent = "WifiConnectedEvent";
              addWifiInfo(eventData);
              break;
            case ConnectivityManager.TYPE_ETHERNET:
              newEvent = "EthernetConnectedEvent";
              break;
            case ConnectivityManager.TYPE_BLUETOOTH:
              newEvent = "BluetoothTetheringConnectedEvent";
              break;
            case ConnectivityManager.TYPE_DUMMY:
              newEvent = "DummyConnectedEvent";
              break;
            default:
              newEvent = "ConnectivityChangeEvent";
              addMobileNetworkInfo(eventData, networkInfo);
              break;
          }
        }
      } else {
        // -1 stands for "no connectivity"
        if (-1 != current) {
          // Lost connectivity is reported only after a run that saw a network. In a fresh process
          // current is -1, so starting with no network records nothing.
          eventData.put("no_connectivity", this.inputData.getBoolean("noConnectivity", false) ? 1 : 0);
          newEvent = "LostConnectivityEvent";
        }
      }

      if (StringUtils.notEmpty(newEvent)) {
        log.debug("Creating connectivity change event");
        DeviceEventDao deviceEventDao = new DeviceEventDao();
        long currentTime = System.currentTimeMillis();
        Object intentTimestampObj = this.inputData.getKeyValueMap().get(INTENT_TIMESTAMP);
        // A missing or non-Long intent timestamp falls back to the current time, so the event is
        // never dated at epoch 0.
        if (!(intentTimestampObj instanceof Long)) {
          intentTimestampObj = currentTime;
        }
        Date eventTimestamp = new Date((long) intentTimestampObj);
        deviceEventDao.createDeviceEvent(newEvent, eventData, eventTimestamp);
      }

      // The alert update runs on every pass, whether or not an event was written.
      log.debug("updating alerts");
      InsecureWifiAlertController insecureWifiAlertController = new InsecureWifiAlertController(this.context, new NetworkStateProvider(this.context), new DataUsageDao(new KeyValueDao(this.context)));
      AlertUpdateController.forSDKAlertController(insecureWifiAlertController).updateAlerts();

      synchronized (this) {
        // Stored last, so a JSONException above skips it and the previous type stays in place for
        // the next comparison.
        lastConnectivityType = networkInfo != null ? networkInfo.getType() : -1;
      }
    } catch (JSONException e) {
      // The failure is reported, but the job still returns success.
      BugTracker.report("Unable to log connectivity change device event", e);
    }
    }
    return new Result.Success();
  }
}
