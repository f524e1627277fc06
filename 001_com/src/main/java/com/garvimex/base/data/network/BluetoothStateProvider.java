package com.garvimex.base.data.network;

/**
 * The Bluetooth adapter's state, one of BluetoothAdapter's STATE_ values.
 */
public interface BluetoothStateProvider {
    int getState();
}
