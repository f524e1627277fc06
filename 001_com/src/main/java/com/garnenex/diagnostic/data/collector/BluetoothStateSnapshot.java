/*
 * Saves the current Bluetooth state as diagnostic settings stamped with a time the caller gives.
 * The constructor captures the application context, the default adapter wrapped in a Maybe, and
 * the setting and feature DAOs. recordBluetooth checks the feature flag and that an adapter exists
 * before it writes the name, enabled state, discoverability and, while enabled, the paired-device
 * count.
 */
package com.garnenex.diagnostic.data.collector;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.device.BluetoothState;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.data.DiagnosticDatabase;
import com.garnenex.diagnostic.data.dao.SettingDao;

import java.util.Date;
import java.util.Set;

public class BluetoothStateSnapshot {

    private final Context context;
    private final SettingDao diagnosticDao;
    private final Maybe<BluetoothState> adapter;
    private final ClientFeatureDao featureDao;

    public BluetoothStateSnapshot(Context context) {
        // Keeping the application context means a caller's activity is not held alive.
        this.context = context.getApplicationContext();
        this.adapter = BluetoothState.BluetoothStateFactory.create(BluetoothAdapter.getDefaultAdapter());
        this.diagnosticDao = DiagnosticDatabase.forContext(this.context).getDiagnosticDao();
        this.featureDao = CoreDatabaseHelper.getInstance(this.context).getClientFeatureDao();
    }

    public void recordBluetooth(Date snapshotTime) {
        if (!featureDao.isEnabled("diagnostic.support")) {
            return;
        }

        // A device with no adapter writes nothing.
        if (!adapter.hasValue()) {
            return;
        }

        Maybe<String> name = adapter.getValue().getDeviceName();
        if (name.hasValue()) {
            diagnosticDao.saveSetting(context, "bluetooth_name", name.getValue(), null, snapshotTime);
        }

        boolean isEnabled = adapter.getValue().isEnabled();
        diagnosticDao.saveSetting(context, "bluetooth_enabled", isEnabled ? "1" : "0", null, snapshotTime);

        // Only CONNECTABLE_DISCOVERABLE counts as discoverable; every other mode stores "0".
        boolean isDiscoverable = adapter.getValue().getDiscoverability() == BluetoothState.DiscoverabilityMode.CONNECTABLE_DISCOVERABLE;
        diagnosticDao.saveSetting(context, "bluetooth_discoverability", isDiscoverable ? "1" : "0", null, snapshotTime);

        // While Bluetooth is off, or if the bonded list is unavailable, no paired count is written
        // for this time.
        if (isEnabled) {
            Maybe<Set<BluetoothDevice>> bonded = adapter.getValue().getBondedDevices();
            if (bonded.hasValue()) {
                diagnosticDao.saveSetting(context, "bluetooth_devices_paired", bonded.getValue().size(), null, snapshotTime);
            }
        }
    }
}
