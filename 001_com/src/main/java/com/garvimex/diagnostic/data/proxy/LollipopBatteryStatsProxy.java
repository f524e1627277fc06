package com.garvimex.diagnostic.data.proxy;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.ReflectionUtils;
import com.garvimex.alerts.data.proxy.AndroidProcessProxy;

import java.io.File;

public class LollipopBatteryStatsProxy extends KitKatBatteryStatsProxy
{
    /**
     * super runs first, so targetClass is ready before its static fields are read. Both later
     * calls can be overridden, and a subclass version runs here: MarshmallowBatteryStatsProxy's
     * empty setDumpFlagValues skips the dump flag check. A failure in either step is only
     * reported, and construction goes on.
     */
    public LollipopBatteryStatsProxy(Context context)
            throws ClassNotFoundException
    {
        super(context);
        loadNetworkActivityValues();
        setDumpFlagValues();
    }

    /**
     * this(context) runs first so the network type fields are loaded. statsImpl is then replaced
     * by a new instance built with the (File, Handler) constructor. new Handler() throws on a
     * thread with no Looper. That is caught like any lookup or constructor failure, and statsImpl
     * is left unchanged.
     */
    public LollipopBatteryStatsProxy(Context context, File file)
            throws ClassNotFoundException
    {
        this(context);
        try
        {
            statsImpl = targetClass.getConstructor(
                    new Class[] { File.class, Handler.class }).newInstance(
                    new Object[] { file, new Handler() });
        }
        catch (Exception ex)
        {
            // The message names batterystats.bin inside the given file path, but only file itself
            // is passed to the constructor.
            BugTracker.report("Error calling BatteryStatsImpl(\"" + file
                    + "/batterystats.bin\")", ex);
        }
    }

    public LollipopBatteryStatsProxy(Context context, Parcel parcel)
            throws ClassNotFoundException
    {
        super(context, parcel);
    }

    /**
     * Left empty so no screen-off method is cached. noteScreenOffLocked calls
     * noteScreenStateLocked instead.
     */
    @Override
    public final void registerNoteScreenOffLocked()
            throws NoSuchMethodException
    {
    }

    @Override
    public final void registerNoteScreenOnLocked()
            throws NoSuchMethodException
    {
    }

    /**
     * getNetworkActivityCount later reaches this method with a key built by keyForArgs from two
     * Integer values.
     */
    @Override
    public final void addGetNetworkActivityCountMethod()
            throws NoSuchMethodException
    {
        Class[] paramTypes = new Class[] { Integer.TYPE, Integer.TYPE };
        cacheMethod(keyForTypes("getNetworkActivityBytes", paramTypes),
                    "getNetworkActivityBytes", paramTypes);
    }

    /**
     * Each static field is cast to Integer, so a missing field or another type throws. The first
     * failure skips the rest. For example, if NETWORK_WIFI_RX_DATA is absent, both mobile fields
     * are updated but both wifi fields keep their earlier values.
     */
    @Override
    public final void loadNetworkActivityValues()
    {
        try
        {
            mobileRxBytes = ((Integer) ReflectionUtils.getStaticField(
                    targetClass, "NETWORK_MOBILE_RX_DATA")).intValue();
            mobileTxBytes = ((Integer) ReflectionUtils.getStaticField(
                    targetClass, "NETWORK_MOBILE_TX_DATA")).intValue();
            wifiRxBytes = ((Integer) ReflectionUtils.getStaticField(
                    targetClass, "NETWORK_WIFI_RX_DATA")).intValue();
            wifiTxBytes = ((Integer) ReflectionUtils.getStaticField(
                    targetClass, "NETWORK_WIFI_TX_DATA")).intValue();
        }
        catch (Exception e)
        {
            BugTracker.report("using default network activity type values", e);
        }
    }

    /**
     * type and which are boxed in that order to match the cached (int, int) signature. A null
     * result throws when unboxed. That and any lookup or call failure are reported, and the method
     * returns 0L.
     */
    @Override
    public long getNetworkActivityCount(int type, int which)
    {
        try
        {
            Object impl = statsImpl;
            Object[] arg =
            {
                Integer.valueOf(type), Integer.valueOf(which)
            };
            String key = keyForArgs("getNetworkActivityBytes", arg);
            return ((Long) invokeMethod(key, "getNetworkActivityBytes", impl, arg)).longValue();
        }
        catch (Exception e)
        {
            BugTracker.report("Failed to call getNetworkActivityCount on BatteryStatsImpl", e);
        }
        return 0L;
    }

    /**
     * The pid is turned into a uid first. (uid, name) is passed in that order to match the (int,
     * String) lookup. Any failure is reported and gives null, the same result as a call that finds
     * no stats.
     */
    @Override
    public Object getProcessStatsLocked(String name, int pid)
    {
        try
        {
            Object impl = statsImpl;
            Object[] arg =
            {
                AndroidProcessProxy.getUidForPid(pid), name
            };
            String key = keyForArgs("getProcessStatsLocked", arg);
            return invokeMethod(key, "getProcessStatsLocked", impl, arg);
        }
        catch (Exception ex)
        {
            BugTracker.report("Failed to call getProcessStatsLocked(name, pid) on BatteryStatsImpl",
                              ex);
        }
        return null;
    }

    /**
     * elapsedRealtime is in milliseconds and is multiplied by 1000 to give microseconds. For
     * example, 5,000 ms becomes 5,000,000. That value goes in as a long, and the
     * STATS_SINCE_CHARGED value goes in as an int.
     */
    @Override
    public long getRadioDataUptime()
    {
        return invokeLong("getMobileRadioActiveTime", statsImpl,
                          Long.valueOf(SystemClock.elapsedRealtime() * 1000L),
                          Integer.valueOf(BatteryStatsType.STATS_SINCE_CHARGED.getValue()));
    }

    /**
     * Cached under the fixed key "getProcessStatsLocked12" instead of a key from keyForTypes.
     */
    @Override
    public final void registerGetProcessStatsLocked12()
            throws NoSuchMethodException
    {
        String cacheKey = "getProcessStatsLocked12";
        cacheMethod(cacheKey, "getProcessStatsLocked",
                    new Class[]{ Integer.TYPE, String.class });
    }

    /**
     * Passes the Integer 1 to noteScreenStateLocked. noteScreenOnLocked passes 2 to the same
     * method.
     */
    @Override
    @TargetApi(21)
    public void noteScreenOffLocked()
    {
        invokeObject("noteScreenStateLocked", statsImpl, new Object[] { 1 });
    }

    @Override
    @TargetApi(21)
    public void noteScreenOnLocked()
    {
        invokeObject("noteScreenStateLocked", statsImpl,
                     new Object[]{ Integer.valueOf(2) });
    }

    /**
     * Empty, so no second form of getProcessStatsLocked is cached.
     */
    @Override
    public final void registerGetProcessStatsLocked22()
            throws NoSuchMethodException
    {
    }

    /**
     * Matches the (long, int) arguments that getRadioDataUptime passes.
     */
    @Override
    public final void registerGetRadioDataUptime()
            throws NoSuchMethodException
    {
        Class[] paramTypes = new Class[] { Long.TYPE, Integer.TYPE };
        String cacheKey = keyForTypes("getMobileRadioActiveTime", paramTypes);
        cacheMethod(cacheKey, "getMobileRadioActiveTime", paramTypes);
    }

    /**
     * The field is read and unboxed. The only outcome seen here is a BugTracker report when
     * DUMP_UNPLUGGED_ONLY is missing or isn't an Integer.
     */
    public void setDumpFlagValues()
    {
        try {
            ((Integer) ReflectionUtils.getStaticField(targetClass, "DUMP_UNPLUGGED_ONLY")).intValue();
        }
        catch (Exception e) {
            BugTracker.report("using default dump flag values", e);
        }
    }
}
