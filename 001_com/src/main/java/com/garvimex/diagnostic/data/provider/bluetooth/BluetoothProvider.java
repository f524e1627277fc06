/*
 * Wraps a BluetoothAdapter and BluetoothManager to report adapter state, scan mode, bonded and
 * connected devices and the adapter name, and puts every call except isEnabled behind
 * hasPermission. When the permission check fails, each gated getter returns a fixed value instead:
 * -1 for scan mode, null for the device sets and an empty string for the name. The class-level
 * MissingPermission suppression depends on those checks running before each adapter call.
 */
package com.garvimex.diagnostic.data.provider.bluetooth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.garnenex.common.helper.LogHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressLint("MissingPermission")
public final class BluetoothProvider implements BluetoothProviderApi {
    public static final LogHelper logger = new LogHelper("a");

    public Context context;
    public BluetoothAdapter adapter;
    public BluetoothManager manager;

    @Override
    public final int getScanMode() {
        if (hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
            return adapter.getScanMode();
        }
        return -1;
    }

    /**
     * Before Android 12 (API 31), BLUETOOTH_SCAN and BLUETOOTH_CONNECT are not runtime
     * permissions, so they count as granted. Any other permission, and these two on API 31 and
     * later, goes to ContextCompat.checkSelfPermission, and a denial is logged at debug level.
     */
    public final boolean hasPermission(String permission){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                && (Manifest.permission.BLUETOOTH_SCAN.equals(permission)
                || Manifest.permission.BLUETOOTH_CONNECT.equals(permission))) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
            logger.debug("Permission denied: " + permission);
            return false;
        }
        return true;
    }

    public BluetoothProvider(Context context, BluetoothAdapter adapter, BluetoothManager manager) {
        this.context = context;
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public final boolean isEnabled() {
        return adapter.isEnabled();
    }

    @Override
    public final Set<BluetoothDevice> getBondedDevices() {
        if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            return adapter.getBondedDevices();
        }
        return null;
    }

    @Override
    public final Set<BluetoothDevice> getConnectedDevices() {
        if (!hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            return null;
        }
        // GATT and GATT_SERVER are queried separately because BluetoothManager.getConnectedDevices
        // reports one profile per call.
        List<BluetoothDevice> connectedGattDevices = manager.getConnectedDevices(BluetoothProfile.GATT);
        List<BluetoothDevice> connectedGattServerDevices = manager.getConnectedDevices(BluetoothProfile.GATT_SERVER);

        // Merge the lists to ensure devices from one list are not missed
        Set<BluetoothDevice> mergedDevices = new HashSet<>();
        // A device connected under both profiles appears in the set once. An empty set, rather
        // than null, means the permission was granted but nothing is connected.
        if (connectedGattDevices != null && !connectedGattDevices.isEmpty()) {
            mergedDevices.addAll(connectedGattDevices);
        }
        if (connectedGattServerDevices != null && !connectedGattServerDevices.isEmpty()) {
            mergedDevices.addAll(connectedGattServerDevices);
        }

        return mergedDevices;
    }

    @Override
    public final String getDeviceName() {
        return hasPermission(Manifest.permission.BLUETOOTH_CONNECT)
                ? adapter.getName()
                : "";
    }
}
