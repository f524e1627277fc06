/*
 * Tracks the active network and pushes a SettingsState snapshot to registered listeners. Clients
 * reach it only through short binds from addListener and removeListener, whose callbacks edit the
 * listeners set. The first listener registers the connectivity receiver. Each connectivity
 * broadcast then refreshes the status, notifies every listener and switches between the RSSI
 * receiver and the telephony callback. networkStatus is the one object every receiver mutates and
 * every listener receives. It is restored from ModelCache in onCreate and written back in
 * onDestroy.
 */
package com.garvimex.base;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.telephony.TelephonyManager;

import com.garnenex.common.cache.ModelCache;
import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.AndroidReceiverManagerImpl;
import com.garvimex.base.helper.PermissionHelper;
import com.garvimex.base.helper.SignalStrengthHelpers;
import com.garvimex.tools.data.SettingsState;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class NetworkConnectivityService extends Service {

  public static final int DEFAULT_FLAGS = 0;

  /**
   * Adds the listener through a bind to this service, as the speed test does; the bind starts the
   * service, and the first listener registers the receivers.
   */
  public static void addListener(Context context, Callback<SettingsState> listener) {
    Intent intent = new Intent(context, NetworkConnectivityService.class);
    // startAfterBind is true, so the service is also started before the temporary bind is dropped.
    // That keeps it alive with its listeners and receivers until removing the last listener calls
    // stopSelf.
    context.bindService(intent, new BoundServiceConnection(new AddListenerCallback(listener), true, context, intent), Context.BIND_AUTO_CREATE);
  }

  /** Removes the listener through a bind, since the listener lives in the service. */
  public static void removeListener(Context context, Callback<SettingsState> listener) {
    Intent intent = new Intent(context, NetworkConnectivityService.class);
    // No start here. If the service was not running, this bind creates it with an empty set, the
    // removal finds nothing, and the service ends again once the bind is dropped.
    context.bindService(intent, new BoundServiceConnection(new RemoveListenerCallback(listener), false, context, intent), Context.BIND_AUTO_CREATE);
  }
  public final LogHelper log = new LogHelper(NetworkConnectivityService.class.getSimpleName());
  /**
   * Holds each listener at most once. Its size drives receiver setup in the add callback and
   * stopSelf in the remove callback.
   */
  public final Set<Callback<SettingsState>> listeners = Collections.synchronizedSet(new HashSet<>());
  public boolean connectivityReceiverRegistered = false;
  public boolean rssiReceiverRegistered = false;
  public SettingsState networkStatus;
  public TelephonyManager telephonyManager;
  public ConnectivityManager connectivityManager;
  public WifiManager wifiManager;
  public ModelCache modelCache;
  public PermissionHelper permissionHelper;
  public AndroidReceiverManagerImpl receiverManager;
  public PhoneSignalListener signalListener;
  public SignalStrengthListener telephonyCallback;
  public final LocalBinder binder = new LocalBinder();
  public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The status is refreshed before listeners are told and before the signal source is chosen.
      // A network that is still connecting therefore leaves pinned false and drops both signal
      // sources.
      updateNetworkStatus2();
      for (Callback<SettingsState> listener : listeners) {
        listener.complete(networkStatus);
      }
      // Got an event from the connectivity receiver, so make sure
      // we've got the correct network signal receiver registered
      if (networkStatus.enabled) {
        // Wi-Fi - listen for RSSI Changed
        setTelephonyCallbackRegistered(false);
        setRssiReceiverRegistered(true);
      } else if (networkStatus.pinned) {
        // Connected to a network other than Wi-Fi - listen for Telephony events
        setTelephonyCallbackRegistered(true);
        setRssiReceiverRegistered(false);
      } else {
        // Some other state
        setTelephonyCallbackRegistered(false);
        setRssiReceiverRegistered(false);
      }

    }
  };
  public BroadcastReceiver rssiReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (networkStatus.enabled) { // only while on Wi-Fi
        // A missing extra reads as 0. calculateSignalLevel maps the RSSI in dBm onto levels 0
        // through NUM_SIGNAL_STRENGTH_BINS minus one, with stronger readings giving higher levels.
        int newRssi = intent.getIntExtra("newRssi", 0);
        networkStatus.value = WifiManager.calculateSignalLevel(newRssi, SignalStrengthHelpers.NUM_SIGNAL_STRENGTH_BINS);
        for (Callback<SettingsState> listener : listeners) {
          listener.complete(networkStatus);
        }
      }
    }
  };

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // If the system kills the service, it is not recreated until a client binds or starts it
    // again, and its listeners are lost with it.
    return START_NOT_STICKY;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    log.debug("Creating NetworkConnectivityService");

    // Get ahold of the system services
    telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

    // Initialize network status from the cache or a new status
    modelCache = ModelCache.getInstance(this);
    // This is the same key onDestroy stores under, so the last level and names survive a restart.
    // A missing entry gives a default SettingsState.
    networkStatus = modelCache.load("NetworkConnectivityService/NetworkStatus", SettingsState.class);
    if (networkStatus == null) {
      networkStatus = new SettingsState();
    }

    // Create helpers
    permissionHelper = PermissionHelper.Factory.create(this);
    receiverManager = new AndroidReceiverManagerImpl();

    // Create the telephony listener
    telephonyCallback = new SignalStrengthListener();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    log.debug("Destroying NetworkConnectivityService");
    log.debug("Unregistering connectivity receivers");

    // Tear down all receivers/listeners
    setTelephonyCallbackRegistered(false);
    setRssiReceiverRegistered(false);
    setConnectivityReceiver(false);

    // Store the network status
    modelCache.store("NetworkConnectivityService/NetworkStatus", networkStatus);
  }

  // Refreshes the network status from the active network.
  @SuppressLint("MissingPermission")
  public final void updateNetworkStatus2() {
    String name = "";
    String detail = "";
    // The signal starts from the previous level, so networks other than Wi-Fi keep the last known
    // value. Ethernet, for example, leaves value unchanged and sets name and detail to Ethernet.
    int signal = networkStatus.value;
    boolean pinned = false;
    boolean enabled = false;

    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
      // isConnectedOrConnecting admits a network still being set up. pinned becomes true only once
      // the network is fully connected, and only the Wi-Fi case sets enabled.
      pinned = networkInfo.isConnected();
      switch (networkInfo.getType()) {
        case ConnectivityManager.TYPE_WIFI: {
          detail = "Wi-Fi";
          enabled = true;
          WifiInfo wifiInfo = wifiManager.getConnectionInfo();
          if (wifiInfo != null) {
            signal = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), SignalStrengthHelpers.NUM_SIGNAL_STRENGTH_BINS);
            // getSSID wraps a UTF-8 name in double quotes, so stripping them turns "Home" into
            // Home.
            name = wifiInfo.getSSID().replace("\"", "");
          }
          break;
        }
        case ConnectivityManager.TYPE_WIMAX: {
          name = telephonyManager.getNetworkOperatorName();
          detail = "WiMAX";
          break;
        }
        case ConnectivityManager.TYPE_ETHERNET: {
          name = detail = "Ethernet";
          break;
        }
        case ConnectivityManager.TYPE_BLUETOOTH: {
          name = detail = "Bluetooth";
          break;
        }
        case ConnectivityManager.TYPE_VPN: {
          name = detail = "VPN";
          break;
        }
        case ConnectivityManager.TYPE_DUMMY: {
          name = detail = "Dummy";
          break;
        }
        // Any other type, mobile data included, is named after the carrier, or Unknown when the
        // operator name is empty. The subtype name, such as LTE, becomes the detail.
        default: {
          name = telephonyManager.getNetworkOperatorName();
          if (StringUtils.isEmpty(name)) {
            name = "Unknown";
          }
          detail = networkInfo.getSubtypeName();
          break;
        }
      }
    } else {
      // No internet connection
      if (permissionHelper.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)
          && telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
        // No cellular network either
        name = "";
        // The signal is zeroed only when phone-state permission is granted and no cellular network
        // type is known. Otherwise the previous level is kept even though the name is cleared.
        signal = 0;
      } else {
        name = "";
      }
    }

    log.debug(new StringBuilder().append("updateNetworkStatus()\tsignal:").append(signal).append("\ttype:").append(detail).toString());
    networkStatus.value = signal;
    networkStatus.name = name;
    networkStatus.detail = detail;
    networkStatus.enabled = enabled;
    networkStatus.pinned = pinned;
  }

  /**
   * Keeps no registration flag. Each true call registers telephonyCallback on the main-thread
   * executor, and each false call unregisters it when telephonyManager exists.
   */
  public final void setTelephonyCallbackRegistered(boolean registered) {
    if (registered) {
      telephonyManager.registerTelephonyCallback(getMainExecutor(), telephonyCallback);
    } else if (telephonyManager != null) {
      telephonyManager.unregisterTelephonyCallback(telephonyCallback);
    }
  }

  public final void setRssiReceiverRegistered(boolean registered) {
    // The flag makes repeated calls no-ops, so the connectivity receiver and onDestroy can call
    // this on every event without registering or unregistering twice.
    if (registered == rssiReceiverRegistered) {
      return;
    }
    if (registered) {
      receiverManager.registerReceiver(this, rssiReceiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION), Context.RECEIVER_NOT_EXPORTED);
    } else {
      receiverManager.unregisterReceiver(this, rssiReceiver);
    }
    rssiReceiverRegistered = registered;
  }

  public final void setConnectivityReceiver(boolean registered) {
    if (registered == connectivityReceiverRegistered) {
      return;
    }
    if (registered) {
      receiverManager.registerReceiver(this, connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);
    } else {
      receiverManager.unregisterReceiver(this, connectivityReceiver);
    }
    connectivityReceiverRegistered = registered;
  }

  /**
   * Returned by onBind so in-process callbacks can reach this service instance and its fields
   * directly.
   */
  public final class LocalBinder extends Binder {

    // The service that handed out this binder
    public final NetworkConnectivityService service = NetworkConnectivityService.this;
  }
}
