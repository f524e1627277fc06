package com.garvimex.base.data.provider;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.garnenex.common.helper.LogHelper;

public final class BluetoothStateProvider implements DataProvider {

    public static final LogHelper LOG = new LogHelper("b");

    public Context context;
    public BluetoothAdapter adapter;

    public BluetoothStateProvider(Context context, BluetoothAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /**
     * Returns the adapter's state, or -1 when BLUETOOTH_SCAN is denied on Android 12 or later, so
     * callers must tell -1 apart from the BluetoothAdapter state constants.
     */
    public final int getBluetoothState() {
        // BLUETOOTH_SCAN exists from Android 12 only; earlier versions never grant it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED) {
            LOG.debug("Permission Denied: BLUETOOTH_SCAN");
            return -1;
        }
        return this.adapter.getState();
    }
}
