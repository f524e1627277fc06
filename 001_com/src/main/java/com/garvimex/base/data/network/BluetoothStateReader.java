/*
 * Exposes the Bluetooth adapter's state through BluetoothStateProvider by passing each getState
 * call to the wrapped BluetoothAdapter.
 */
package com.garvimex.base.data.network;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothStateReader implements BluetoothStateProvider {
	private BluetoothAdapter adapter;

	public BluetoothStateReader(final BluetoothAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final int getState() {
		return this.adapter.getState();
	}
}
