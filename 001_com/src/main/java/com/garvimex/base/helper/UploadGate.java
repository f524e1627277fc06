/*
 * Decides whether an upload may start now, from the current network state and a boolean preference
 * named by the caller, and computes a random upload time on the elapsed-realtime clock. canUpload
 * reads a NetworkStateProvider snapshot. It returns false when disconnected, applies the
 * preference and roaming checks only on mobile connections, and returns true for any other
 * connected type.
 */
package com.garvimex.base.helper;

import android.content.Context;
import android.os.SystemClock;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.helper.PreferenceHelper;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.base.data.model.ConnectionInfo;
import com.garvimex.base.data.network.NetworkStateProvider;

import java.util.Random;

public class UploadGate {
  private static final LogHelper log = new LogHelper(UploadGate.class.getName());

  private Context context;
  public BatteryDataProvider batteryDataProvider;
  private NetworkStateProvider connectivityProvider;

  private UploadGate(Context context,
                     BatteryDataProvider abatteryDataProvider,
                     NetworkStateProvider aconnectivityProvider) {
    this.context = context;
    this.batteryDataProvider = abatteryDataProvider;
    this.connectivityProvider = aconnectivityProvider;
  }

  /**
   * Creates its own battery and network providers from the context; the private constructor takes
   * them ready-made.
   */
  public UploadGate(Context context) {
    this(context,
            new BatteryDataProvider(context),
            new NetworkStateProvider(context));
  }

  public final boolean canUpload(String preference, boolean defaultVal) {
    boolean canUpload = false;

    ConnectionInfo info = connectivityProvider.getNetworkStatus();

    if (info.type.equals(ConnectionInfo.ConnectionType.DISCONNECTED)) {
      log.warn("Not uploading: network is disconnected!");
    } else {
      // On mobile the stored preference is read, falling back to defaultVal when unset; a true
      // value blocks the upload, and only a false value leads on to the roaming check.
      if (info.type.equals(ConnectionInfo.ConnectionType.MOBILE)) {
        PreferenceHelper pref = new PreferenceHelper(context);
        boolean allowCellular = pref.getBoolean(preference, defaultVal);

        if (allowCellular) {
          log.warn("Not uploading: non wifi upload not allowed!");
        } else {
          // Reads the network status again instead of reusing info, then asks activeNetwork
          // whether it is roaming.
          boolean isRoaming = connectivityProvider.getNetworkStatus().type.equals(ConnectionInfo.ConnectionType.MOBILE)
                  && this.connectivityProvider.activeNetwork.isRoaming();
          if (isRoaming) {
            log.warn("Not uploading: on roaming!");
          } else {
            canUpload = true;
          }
        }

      } else {
        canUpload = true;
      }
    }

    return canUpload;
  }

  /**
   * @return a point in time 6 to 18 hours from now (in millis since boot)
   */
  public static long randomUploadDelay() {
    long oneHour = 60 * 60 * 1000;
    long sixHours = oneHour * 6;
    long randomMax = oneHour * 12;
    // Example: a random remainder of 3 hours gives 6 h + 3 h + elapsedRealtime, so the result lies
    // 9 hours after now.
    return sixHours + Math.abs(new Random().nextLong()) % randomMax + SystemClock.elapsedRealtime();
  }
}
