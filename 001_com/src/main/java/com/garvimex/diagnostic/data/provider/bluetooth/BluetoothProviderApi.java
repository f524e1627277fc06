/*
 * Contract for reading Bluetooth adapter state, scan mode, bonded and connected devices, and the
 * adapter name.
 */
package com.garvimex.diagnostic.data.provider.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.Set;

public interface BluetoothProviderApi {
    boolean isEnabled();

    Set<BluetoothDevice> getBondedDevices();

    Set<BluetoothDevice> getConnectedDevices();

    String getDeviceName();

    public int getScanMode();
}
