/*
 * Reports whether the default Bluetooth adapter is switched on and whether any of three profiles
 * (headset, health, A2DP) has a connected device. A missing adapter counts as off and unconnected.
 */
package com.garnenex.contextualtips.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

public class BluetoothStatusChecker implements BluetoothState {
  /**
   * Profiles are probed in this order, and the scan stops at the first one that is connected.
   */
  private static int[] PROFILES = new int[] {
      BluetoothProfile.HEADSET,
      BluetoothProfile.HEALTH,
      BluetoothProfile.A2DP
  };

  private final BluetoothAdapter adapter;

  public BluetoothStatusChecker(BluetoothAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public boolean isEnabled() {
    return (adapter != null) && adapter.isEnabled();
  }

  @Override
  public boolean hasConnectedProfile() {
    boolean isConnected = false;

    if (adapter == null) {
      return isConnected;
    }

    for (int profile : PROFILES) {
      if (adapter.getProfileConnectionState(profile) == BluetoothProfile.STATE_CONNECTED) {
        isConnected = true;
      break;
      }
    }

    return isConnected;
  }

  /**
   * getDefaultAdapter returns null on devices without Bluetooth, so both checks then report false.
   */
  public static BluetoothStatusChecker create() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    return new BluetoothStatusChecker(adapter);
  }
}
