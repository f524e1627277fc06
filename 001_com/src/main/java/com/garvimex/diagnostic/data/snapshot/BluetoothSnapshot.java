/*
 * Records the local Bluetooth adapter's name, enabled flag and discoverability. While Bluetooth is
 * enabled, it also records the paired count and JSON arrays of paired and connected devices. The
 * constructor wraps a BluetoothProvider in a Maybe, or stores nothing when no adapter exists.
 * collect checks that Maybe before every read.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.garnenex.common.util.Maybe;
import com.garvimex.diagnostic.data.provider.bluetooth.BluetoothProvider;
import com.garvimex.diagnostic.data.provider.bluetooth.BluetoothProviderApi;

import java.util.Date;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("MissingPermission")
public final class BluetoothSnapshot extends ThrottledSnapshot {

    /**
     * Never null: it holds nothing when the device has no Bluetooth manager or no adapter.
     */
    @NonNull
    public Maybe<BluetoothProviderApi> bluetoothState;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public BluetoothSnapshot(Context context, Date date) {
        super(context, date);
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing manager is handled the same way as a missing adapter.
        BluetoothAdapter bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            bluetoothState = Maybe.nothing();
        } else {
            bluetoothState = Maybe.just(new BluetoothProvider(context, bluetoothAdapter, bluetoothManager));
        }
    }

    @Override
    public void collect() {
        // Discoverability is "1" only for SCAN_MODE_CONNECTABLE_DISCOVERABLE; any other scan mode
        // records "0". These three keys are written even when Bluetooth is off.
        if (bluetoothState.hasValue()) {
            // Name
            putValue("bluetooth_name", bluetoothState.getValue().getDeviceName());
            // Enabled
            putValue("bluetooth_enabled", bluetoothState.getValue().isEnabled() ? "1" : "0");
            // Discoverability
            putValue("bluetooth_discoverability", bluetoothState.getValue().getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE ? "1" : "0");
        }
        // The count covers every bonded device, but the JSON array skips devices without a
        // Bluetooth class. So three bonded devices, one of them lacking a class, record "3" next
        // to a two-entry array.
        if (bluetoothState.hasValue() && bluetoothState.getValue().isEnabled()) {
            // Devices Paired
            Set<BluetoothDevice> bondedDevices = bluetoothState.getValue().getBondedDevices();
            if (bondedDevices != null) {
                putValue("bluetooth_devices_paired", String.valueOf(bondedDevices.size()));
                final JSONArray jsonArray = getDevicesJson(bondedDevices);
                putValue("paired_bluetooth_devices", jsonArray.toString());
            }
        }
        // Connected devices get only the JSON array; no count key is written for them.
        if (bluetoothState.hasValue() && bluetoothState.getValue().isEnabled()) {
            // Devices Connected
            Set<BluetoothDevice> connectedDevices = bluetoothState.getValue().getConnectedDevices();
            if (connectedDevices != null) {
                final JSONArray jsonArray = getDevicesJson(connectedDevices);
                putValue("connected_bluetooth_devices", jsonArray.toString());
            }
        }
    }

    /**
     * Builds one object per device holding its name and an audio flag, which is "1" when its class
     * advertises the AUDIO service. Devices with a null class are left out. A JSONException drops
     * that device after printing the stack trace. An empty set yields "[]".
     */
    public JSONArray getDevicesJson(Set<BluetoothDevice> devices) {
        JSONArray jArray = new JSONArray();
        for(BluetoothDevice device : devices) {
            if(device.getBluetoothClass() == null) continue;
            String hasAudioCapabilities = device.getBluetoothClass().hasService(BluetoothClass.Service.AUDIO) ? "1" : "0";
            try {
                JSONObject object = new JSONObject();
                object.put("bluetooth_device_name", device.getName());
                object.put("bluetooth_audio_available", hasAudioCapabilities);
                jArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jArray;
    }

}
