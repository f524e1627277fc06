/*
 * Read-only view of the device's Bluetooth radio. The factory turns an absent adapter into an
 * empty Maybe, so callers check for Bluetooth once instead of null-checking each call.
 */
package com.garnenex.base.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.garnenex.common.util.Maybe;

import java.util.Set;

public abstract interface BluetoothState
{
    public static enum DiscoverabilityMode
    {
        NONE,  CONNECTABLE,  CONNECTABLE_DISCOVERABLE;

        private DiscoverabilityMode() {}
    }

    public static class BluetoothStateFactory
    {
        /**
         * Returns nothing for a null adapter. Otherwise it wraps the adapter in
         * AndroidBluetoothState.
         */
        public static Maybe<BluetoothState> create(BluetoothAdapter adapter)
        {
            return adapter != null ? Maybe.just(new AndroidBluetoothState(adapter)) : Maybe.nothing();
        }
    }

    public abstract boolean isEnabled();

    public abstract Maybe<String> getDeviceName();

    public abstract Maybe<Set<BluetoothDevice>> getBondedDevices();

    public abstract DiscoverabilityMode getDiscoverability();
}
