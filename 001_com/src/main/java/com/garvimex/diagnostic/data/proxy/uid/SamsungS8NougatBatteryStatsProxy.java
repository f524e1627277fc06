/*
 * Narrows SamsungNougatBatteryStatsProxy further without new behaviour: the context-only, File and
 * Parcel constructors each forward unchanged to the same-shaped superclass constructor.
 */
package com.garvimex.diagnostic.data.proxy.uid;

import android.content.Context;
import android.os.Parcel;

import java.io.File;

public class SamsungS8NougatBatteryStatsProxy extends SamsungNougatBatteryStatsProxy
{
    public SamsungS8NougatBatteryStatsProxy(Context context) throws ClassNotFoundException {
        super(context);
    }

    public SamsungS8NougatBatteryStatsProxy(Context context, File file) throws ClassNotFoundException {
        super(context, file);
    }

    public SamsungS8NougatBatteryStatsProxy(Context context, Parcel parcel) throws ClassNotFoundException {
        super(context, parcel);
    }
}
