package com.garnenex.contextualtips.bluetooth;

/**
 * Whether Bluetooth is on, and whether anything is connected over it.
 */
public interface BluetoothState {
    boolean isEnabled();

    boolean hasConnectedProfile();
}
