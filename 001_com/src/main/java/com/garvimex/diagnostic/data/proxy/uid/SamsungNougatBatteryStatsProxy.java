/*
 * Gives a NougatBatteryStatsProxy subclass that adds no behaviour. Each of its three constructors
 * (context alone, with a File, or with a Parcel) passes its arguments straight to the matching
 * superclass constructor.
 */
package com.garvimex.diagnostic.data.proxy.uid;

import android.content.Context;
import android.os.Parcel;

import com.garvimex.diagnostic.data.proxy.NougatBatteryStatsProxy;

import java.io.File;

public class SamsungNougatBatteryStatsProxy extends NougatBatteryStatsProxy
{
    public SamsungNougatBatteryStatsProxy(Context context) throws ClassNotFoundException {
        super(context);
    }

    public SamsungNougatBatteryStatsProxy(Context context, File file) throws ClassNotFoundException {
        super(context, file);
    }

    public SamsungNougatBatteryStatsProxy(Context context, Parcel parcel) throws ClassNotFoundException {
        super(context, parcel);
    }
}
