/*
 * Reads audio and video on-time through timer objects instead of direct time getters, and adds
 * CPU-speed time keyed by step. The audio and video registrations override the base ones and run
 * inside the UidProxy constructor, before timerProxy is assigned. The getters then fetch a timer
 * reflectively and hand it to TimerProxy to total. A missing getTimeAtCpuSpeed is reported, not
 * thrown.
 */
package com.garvimex.diagnostic.data.proxy.uid;

import android.content.Context;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.diagnostic.data.proxy.BatteryStatsType;
import com.garvimex.diagnostic.data.proxy.TimerProxy;

public class MarshmallowUidProxy extends LollipopUidProxy
{
    /**
     * Totals the timer objects returned by getAudioTurnedOnTimer and getVideoTurnedOnTimer.
     */
    public TimerProxy timerProxy;

    public MarshmallowUidProxy(final Context context) throws ClassNotFoundException, NoSuchMethodException
    {
        super(context);
        new LogHelper(MarshmallowUidProxy.class);
        timerProxy = new TimerProxy(context);

        try
        {
            registerTimeAtCpuSpeed();
        }
        catch (final NoSuchMethodException nsme)
        {
            BugTracker.report("Could not find method getTimeAtCpuSpeed through reflection", nsme);
        }
    }

    @Override
    public final void registerAudioTurnedOnTime() throws NoSuchMethodException
    {
        // Runs during the UidProxy constructor, before timerProxy is assigned, so it must not
        // touch instance fields.
        final Class<?>[] paramTypes = {};
        cacheMethod(keyForTypes("getAudioTurnedOnTimer", paramTypes), "getAudioTurnedOnTimer", paramTypes);
    }

    @Override
    public long getAudioTurnedOnTime(final Object uid, final Long actualRealtime, final BatteryStatsType batteryStatsType)
    {
        // A null timer short-circuits to 0 without calling TimerProxy.
        final Object timer = invokeObject("getAudioTurnedOnTimer", uid);

        if (timer != null)
        {
            return timerProxy.getTotalTimeLocked(timer, actualRealtime, batteryStatsType);
        }

        return 0;
    }

    @Override
    public long getTimeAtCpuSpeed(final Object uid, final int cluster, final int step, final Integer which)
    {
        // Only step and which are passed, matching the two-int signature cached in
        // registerTimeAtCpuSpeed. The cluster argument goes unused here and is used by the MR1
        // subclass.
        return invokeLong("getTimeAtCpuSpeed", uid, step, which);
    }

    @Override
    public long getVideoTurnedOnTime(final Object uid, final Long actualRealtime, final BatteryStatsType batteryStatsType)
    {
        final Object timer = invokeObject("getVideoTurnedOnTimer", uid);

        if (timer != null)
        {
            return timerProxy.getTotalTimeLocked(timer, actualRealtime, batteryStatsType);
        }

        return 0;
    }

    @Override
    public final void registerVideoTurnedOnTime() throws NoSuchMethodException {
        final Class<?>[] paramTypes = {};
        cacheMethod(keyForTypes("getVideoTurnedOnTimer", paramTypes), "getVideoTurnedOnTimer", paramTypes);
    }

    public void registerTimeAtCpuSpeed() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = { int.class, int.class };
        cacheMethod(keyForTypes("getTimeAtCpuSpeed", paramTypes), "getTimeAtCpuSpeed", paramTypes);
    }
}
