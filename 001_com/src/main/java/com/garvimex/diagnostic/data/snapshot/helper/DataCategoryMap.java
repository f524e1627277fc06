/*
 * Links snapshot task classes to the data categories they collect. For each category it also
 * derives the key and the client feature that switch that collection on. featureFlag builds its
 * feature from metricKey, so both use one naming scheme, and categoryByClass is filled once when
 * the class loads.
 */
package com.garvimex.diagnostic.data.snapshot.helper;

import app.dispatch.ComposeUtilsKt;

import com.garvimex.base.data.model.ClientFeature;
import com.garvimex.diagnostic.DataCategory;
import com.garvimex.diagnostic.data.snapshot.AudioSnapshot;
import com.garvimex.diagnostic.data.snapshot.BatterySnapshot;
import com.garvimex.diagnostic.data.snapshot.BatteryStatsSnapshot;
import com.garvimex.diagnostic.data.snapshot.BluetoothSnapshot;
import com.garvimex.diagnostic.data.snapshot.CellSignalSnapshot2;
import com.garvimex.diagnostic.data.snapshot.MemorySnapshot;
import com.garvimex.diagnostic.data.snapshot.MobileNetworkSnapshot;
import com.garvimex.diagnostic.data.snapshot.NetworkUsageSnapshot;
import com.garvimex.diagnostic.data.snapshot.PowerSnapshot;
import com.garvimex.diagnostic.data.snapshot.SettingsSnapshot;
import com.garvimex.diagnostic.data.snapshot.SettingsSnapshot2;
import com.garvimex.diagnostic.data.snapshot.SignalSnapshot;
import com.garvimex.diagnostic.data.snapshot.SnapshotTask;
import com.garvimex.diagnostic.data.snapshot.StorageSnapshot;
import com.garvimex.diagnostic.data.snapshot.WifiSnapshot;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DataCategoryMap {

    // for metrics purpose
    public static String metricKey(DataCategory category) {
        // Locale.US keeps the lowercasing independent of the device locale. For BATTERY_INFO the
        // lowercased part is "battery_info", which is passed after the "metric_collection_"
        // prefix.
        return ComposeUtilsKt.concatTwoStrings("metric_collection_", category.name().toLowerCase(Locale.US));
    }

    /** The client feature that turns collection of category on, enabled by default. */
    public static ClientFeature featureFlag(DataCategory category) {
        return new ClientFeature(metricKey(category), true, false);
    }

    /**
     * Lookups match the exact class only, so a subclass or an unlisted task such as
     * DeviceInfoSnapshot gets null. Each of the fourteen task classes maps to a distinct category.
     */
    public static final Map<Class<? extends SnapshotTask>, DataCategory> categoryByClass;
    static {
        Map<Class<? extends SnapshotTask>, DataCategory> mapByClass = new HashMap<>();
        mapByClass.put(AudioSnapshot.class, DataCategory.AUDIO);
        mapByClass.put(BatterySnapshot.class, DataCategory.BATTERY_INFO);
        mapByClass.put(BatteryStatsSnapshot.class, DataCategory.BATTERY_STATS);
        mapByClass.put(BluetoothSnapshot.class, DataCategory.BLUETOOTH);
        // SettingsSnapshot maps to connectivity and SettingsSnapshot2 maps to screen, so the two
        // classes are not interchangeable here.
        mapByClass.put(SettingsSnapshot.class, DataCategory.CONNECTIVITY);
        mapByClass.put(MemorySnapshot.class, DataCategory.MEMORY);
        mapByClass.put(MobileNetworkSnapshot.class, DataCategory.MOBILE_NETWORK);
        mapByClass.put(NetworkUsageSnapshot.class, DataCategory.NETWORK_INFO);
        mapByClass.put(PowerSnapshot.class, DataCategory.POWER_PROFILE);
        mapByClass.put(SettingsSnapshot2.class, DataCategory.SCREEN);
        mapByClass.put(SignalSnapshot.class, DataCategory.SIGNAL_INFO);
        mapByClass.put(CellSignalSnapshot2.class, DataCategory.NEIGHBORING_CELLS);
        mapByClass.put(StorageSnapshot.class, DataCategory.STORAGE);
        mapByClass.put(WifiSnapshot.class, DataCategory.WIFI_NETWORK);

        // Only the read-only wrapper is published, so callers cannot add or replace entries after
        // static initialization.
        categoryByClass = Collections.unmodifiableMap(mapByClass);
    }
}
