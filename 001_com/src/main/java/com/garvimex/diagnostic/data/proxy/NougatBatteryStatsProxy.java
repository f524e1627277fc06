/*
 * Keeps the MarshmallowMR1 stats behavior. It makes the empty setNumSpeedSteps registration final,
 * so no subclass can cache that method again.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;
import android.os.Parcel;

import java.io.File;

public class NougatBatteryStatsProxy extends MarshmallowMR1BatteryStatsProxy
{

    public NougatBatteryStatsProxy(Context context) throws ClassNotFoundException
    {
        super(context);
    }

    public NougatBatteryStatsProxy(Context context, File file) throws ClassNotFoundException
    {
        super(context, file);
    }

    public NougatBatteryStatsProxy(Context context, Parcel parcel) throws ClassNotFoundException
    {
        super(context, parcel);
    }

    @Override
    public final void registerSetNumSpeedSteps()
            throws NoSuchMethodException
    {
    }
    /**
     * Calls are ignored without reaching statsImpl.
     */
    @Override
    public void setNumSpeedSteps(int numSpeeds)
    {

    }
}
