/*
 * Adapts a non-null BluetoothAdapter to the BluetoothState interface. It reports whether the radio
 * is enabled, the adapter name, the bonded devices and the scan mode mapped to a
 * DiscoverabilityMode.
 */
package com.garnenex.base.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.garnenex.common.util.Maybe;

import java.util.Set;

public class AndroidBluetoothState
        implements BluetoothState
{
    private BluetoothAdapter adapter;

    /**
     * Package-private, so instances are made by BluetoothStateFactory, which passes only non-null
     * adapters.
     */
    AndroidBluetoothState(BluetoothAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean isEnabled()
    {
        return adapter.isEnabled();
    }

    @Override
    public Maybe<String> getDeviceName()
    {
        return Maybe.just(adapter.getName());
    }

    @Override
    public Maybe<Set<BluetoothDevice>> getBondedDevices()
    {
        return Maybe.just(adapter.getBondedDevices());
    }

    /**
     * Scan mode 21 maps to CONNECTABLE and 23 to CONNECTABLE_DISCOVERABLE.
     */
    @Override
    public BluetoothState.DiscoverabilityMode getDiscoverability()
    {
        // Values of BluetoothAdapter's SCAN_MODE_* constants
        switch (adapter.getScanMode())
        {
            case 20:
                return BluetoothState.DiscoverabilityMode.NONE;
            case 21:
                return BluetoothState.DiscoverabilityMode.CONNECTABLE;
            case 23:
                return BluetoothState.DiscoverabilityMode.CONNECTABLE_DISCOVERABLE;
        }
        // Any scan mode not listed above is reported as NONE.
        return BluetoothState.DiscoverabilityMode.NONE;
    }
}
