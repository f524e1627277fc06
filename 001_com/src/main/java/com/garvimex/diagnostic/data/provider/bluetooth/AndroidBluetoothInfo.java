/*
 * Exposes a Bluetooth adapter through the BluetoothInfo interface by forwarding each of the four
 * queries unchanged to the wrapped BluetoothAdapter, so callers depend on the interface rather
 * than the platform class.
 */
package com.garvimex.diagnostic.data.provider.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

public final class AndroidBluetoothInfo implements BluetoothInfo {

    /**
     * Must be non-null, because each getter dereferences it without a check.
     */
    private BluetoothAdapter adapter;

    public AndroidBluetoothInfo(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final String getName() {
        return this.adapter.getName();
    }

    @Override
    public final boolean isEnabled() {
        return this.adapter.isEnabled();
    }

    @Override
    public final int getScanMode() {
        return this.adapter.getScanMode();
    }

    @Override
    public final Set<BluetoothDevice> getBondedDevices() {
        return this.adapter.getBondedDevices();
    }
}
