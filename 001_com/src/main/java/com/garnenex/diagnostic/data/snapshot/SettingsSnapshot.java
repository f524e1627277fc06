/*
 * Refreshes device state, power profile, ringer volumes and Bluetooth state for the snapshot date,
 * then records every setting the metric DAO returns plus the elapsed realtime. The refresh calls
 * all run before the settings are read. A SQLException stops the rest of the snapshot and is
 * logged, while settings already recorded stay in the sink.
 */
package com.garnenex.diagnostic.data.snapshot;

import android.content.Context;
import android.os.SystemClock;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.diagnostic.data.collector.BluetoothStateSnapshot;
import com.garnenex.diagnostic.data.collector.DeviceStateCollector;
import com.garnenex.diagnostic.data.collector.PowerProfileCollector;
import com.garnenex.diagnostic.data.collector.RingerVolumeRecorder;
import com.garnenex.diagnostic.data.model.Setting;

import java.sql.SQLException;
import java.util.Date;

public class SettingsSnapshot extends Snapshot {
    boolean useSnapshotDate;

    public SettingsSnapshot(Context context, Date date, boolean useSnapshotDate) {
        super(context, date, "settings_snapshot");
        this.useSnapshotDate = useSnapshotDate;
    }

    @Override
    protected void collect() {
        try {
            DeviceStateCollector collector = DeviceStateCollector.getInstance(context);
            collector.collect(date);
            PowerProfileCollector.getInstance(context).update(date);
            new RingerVolumeRecorder(context).recordVolumes(date);
            new BluetoothStateSnapshot(context).recordBluetooth(date);

            for (Setting item : collector.getMetricDao().getAllSettings()) {
                // With useSnapshotDate each stored setting is stamped with this snapshot's date;
                // otherwise it keeps its own creation time.
                if (useSnapshotDate)
                    item.setCreatedAt(date);
                record(item);
            }

            // elapsedRealtime is milliseconds since boot, so the multiplication gives
            // microseconds: 5,000 ms is recorded as "5000000".
            record("time_realtime", Long.toString(SystemClock.elapsedRealtime() * 1000l),
                    null);

        } catch (SQLException ex) {
            ErrorReporter2.getInstance().logError("Unable to record settings snapshot", ex);
        }
    }
}
