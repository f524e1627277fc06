/*
 * Read-only view of a Bluetooth adapter's name, enabled flag, scan mode and bonded devices.
 */
package com.garvimex.diagnostic.data.provider.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.Set;

public interface BluetoothInfo {
    String getName();

    boolean isEnabled();

    int getScanMode();

    Set<BluetoothDevice> getBondedDevices();
}
