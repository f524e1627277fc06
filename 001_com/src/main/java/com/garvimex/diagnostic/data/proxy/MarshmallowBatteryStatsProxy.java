/*
 * Extends the Lollipop proxy with a three-argument stats constructor whose third parameter type is
 * loaded by name. It turns the Bluetooth hooks and calls into no-ops or fixed zero results.
 * setNumSpeedSteps stays cached and is forwarded to the superclass.
 */
package com.garvimex.diagnostic.data.proxy;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;

import com.garnenex.common.util.BugTracker;

import java.io.File;

public class MarshmallowBatteryStatsProxy extends LollipopBatteryStatsProxy
{

    public MarshmallowBatteryStatsProxy(Context context)
            throws ClassNotFoundException
    {
        super(context);
    }

    /**
     * this(context) loads the type constants before the object is built. The third constructor
     * argument is passed as null. A missing nested class, a constructor mismatch or a thread
     * without a Looper are all reported, and statsImpl is left unchanged.
     */
    public MarshmallowBatteryStatsProxy(Context context, File file) throws ClassNotFoundException
    {
        this(context);

        try
        {
            Class classArray[] = new Class[3];
            classArray[0] =File.class;
            classArray[1] =Handler.class;
            classArray[2] =classLoader
                    .loadClass("com.android.internal.os.BatteryStatsImpl$ExternalStatsSync");
            statsImpl = targetClass.getConstructor(classArray).newInstance(file,new Handler(), null);
        }
        catch(Exception e)
        {
            BugTracker.report("Error calling BatteryStatsImpl(\"" + file + "/batterystats.bin\")", e);
        }
    }

    public MarshmallowBatteryStatsProxy(Context context, Parcel parcel) throws ClassNotFoundException
    {
        super(context, parcel);
    }

    /**
     * Empty, like the other Bluetooth hooks here, so no Bluetooth method is cached.
     */
    @Override
    public final void registerNoteBluetoothOffLocked()
            throws NoSuchMethodException
    {

    }

    @Override
    public final void registerNoteBluetoothOnLocked()
            throws NoSuchMethodException
    {

    }

    @Override
    public final void registerSetBtHeadset()
            throws NoSuchMethodException
    {

    }

    /**
     * This method is not final, so subclasses can drop it, as MarshmallowMR1BatteryStatsProxy
     * does.
     */
    @Override
    public void registerSetNumSpeedSteps()
            throws NoSuchMethodException
    {
        Class classArray[] =
                {
                        Integer.TYPE
                };

        cacheMethod(keyForTypes("setNumSpeedSteps", classArray), "setNumSpeedSteps", classArray);
    }

    @Override
    public final void registerGetBluetoothOnTime()
            throws NoSuchMethodException
    {

    }

    @Override
    public final void registerGetBluetoothPingCount()
            throws NoSuchMethodException
    {

    }

    /**
     * Always 0, whatever val and type are.
     */
    @Override
    public long getBluetoothOnTime(Long val, BatteryStatsType type)
    {
        return 0L;
    }

    @Override
    public int getBluetoothPingCount()
    {
        return 0;
    }

    @Override
    public void noteBluetoothOffLocked()
    {

    }

    @Override
    public void noteBluetoothOnLocked()
    {

    }

    @Override
    public void setBtHeadset(BluetoothHeadset bluetoothheadset)
    {

    }

    /**
     * Empty, and because the Lollipop constructor calls it virtually, this version runs during
     * construction. No dump flag report is made for this class or its subclasses.
     */
    @Override
    public void setDumpFlagValues()
    {

    }

    @Override
    public void setNumSpeedSteps(int numSpeeds)
    {
        super.setNumSpeedSteps(numSpeeds);
    }
}
