/*
 * Keeps the Marshmallow stats construction but neither caches nor forwards setNumSpeedSteps.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;
import android.os.Parcel;

import java.io.File;

public class MarshmallowMR1BatteryStatsProxy extends MarshmallowBatteryStatsProxy
{

    public MarshmallowMR1BatteryStatsProxy(Context context) throws ClassNotFoundException
    {
        super(context);
    }

    public MarshmallowMR1BatteryStatsProxy(Context context, File file) throws ClassNotFoundException
    {
        super(context, file);
    }

    public MarshmallowMR1BatteryStatsProxy(Context context, Parcel parcel) throws ClassNotFoundException
    {
        super(context, parcel);
    }

    /**
     * Replaces the parent's lookup, so setNumSpeedSteps is never cached for this class or its
     * subclasses.
     */
    @Override
    public void registerSetNumSpeedSteps()
            throws NoSuchMethodException
    {

    }

    /**
     * Calls are dropped without reaching statsImpl.
     */
    @Override
    public void setNumSpeedSteps(int numSpeeds)
    {

    }
}
