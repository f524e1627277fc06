/*
 * Adds no behaviour to LollipopBatteryStatsProxy: each of its two constructors, one from a stats
 * file and one from a parcel, passes its arguments straight to the matching parent constructor.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;
import android.os.Parcel;

import java.io.File;

/**
 * Battery stats proxy for Samsung devices on API level 22
 */
public class SamsungLollipopMR1BatteryStatsProxy extends LollipopBatteryStatsProxy {
    public SamsungLollipopMR1BatteryStatsProxy(Context context, File statsFile) throws ClassNotFoundException {
        super(context, statsFile);
    }

    public SamsungLollipopMR1BatteryStatsProxy(Context context, Parcel batteryStatsParcel) throws ClassNotFoundException {
        super(context, batteryStatsParcel);
    }
}
