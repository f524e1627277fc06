/*
 * Wraps per-process stats objects of com.android.internal.os.BatteryStatsImpl$Uid$Proc through
 * reflection. The constructor caches eight methods in a fixed order into the static methodCache4.
 * Each getter takes the process object from the caller, so one proxy serves any number of
 * processes. Read failures are handled inside the invoke helpers, and the two add methods report
 * and swallow their exceptions.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

import com.garnenex.common.util.BugTracker;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ProcessProxy extends ProxyBase
{
    /**
     * Static and shared by every ProcessProxy, including the subclasses.
     */
    public static HashMap<String, Method> methodCache4 = new HashMap();

    public ProcessProxy(Context context) throws ClassNotFoundException
    {
        // The first missing method stops all the hooks after it. For example, if getForegroundTime
        // is missing, getStarts through addSpeedStepTimes are not cached. The
        // getTimeAtCpuSpeedStep and addSpeedStepTimes hooks are not final, so a subclass version
        // runs here instead.
        super(context, "com.android.internal.os.BatteryStatsImpl$Uid$Proc", methodCache4);

        try
        {
            hookGetUserTime();
            hookGetSystemTime();
            hookGetForegroundTime();
            hookGetStarts();
            hookCountExcessivePowers();
            hookGetTimeAtCpuSpeedStep();
            hookAddCpuTimeLocked();
            hookAddSpeedStepTimes();
        }
        catch (NoSuchMethodException e)
        {
            BugTracker.report("Error in calling ProcessProxy", e);
        }
    }

    public final void hookCountExcessivePowers()
            throws NoSuchMethodException
    {
        String key = "countExcessivePowers";

        Class classArray[] = new Class[0];
        cacheMethod(keyForTypes(key, classArray), key, classArray);
    }

    /**
     * userTime and systemTime are boxed in that order to match the (int, int) hook. Failures are
     * only reported, so callers get no sign that the update did not happen.
     */
    public void addCpuTimeLocked(Object process, int userTime, int systemTime)
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = Integer.valueOf(userTime);
            args[1] = Integer.valueOf(systemTime);

            String key = keyForArgs("addCpuTimeLocked", args);
            invokeMethod(key, "addCpuTimeLocked", process, args);
        }
        catch (Exception e)
        {
            BugTracker.report("Error in addCpuTimeLocked", e);
        }
    }

    /**
     * The array is wrapped as a single argument, which matches the long[] parameter cached by
     * hookAddSpeedStepTimes.
     */
    public void addSpeedStepTimes(Object process, long times[])
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = times;

            String key = keyForArgs("addSpeedStepTimes", args);
            invokeMethod(key, "addSpeedStepTimes", process, args);
        }
        catch (Exception e)
        {
            BugTracker.report("Error in addSpeedStepTimes", e);
        }
    }

    public final void hookAddCpuTimeLocked()
            throws NoSuchMethodException
    {
        String key = "addCpuTimeLocked";

        Class classArray[] = new Class[2];
        classArray[0] = Integer.TYPE;
        classArray[1] = Integer.TYPE;

        cacheMethod(keyForTypes(key, classArray), key, classArray);
    }

    public final void hookGetForegroundTime()
            throws NoSuchMethodException
    {
        String key = "getForegroundTime";

        Class classArray[] = new Class[1];
        classArray[0] = Integer.TYPE;

        cacheMethod(keyForTypes(key, classArray), key, classArray);
    }

    /**
     * Calls the no-argument form, with 0 as the leading invokeInt argument.
     */
    public int countExcessivePowers(Object process)
    {
        return invokeInt(0, "countExcessivePowers", process, new Object[0]);
    }

    public final void hookGetStarts()
            throws NoSuchMethodException
    {
        String key = "getStarts";

        Class classArray[] = new Class[1];
        classArray[0] = Integer.TYPE;

        cacheMethod(keyForTypes(key, classArray), key, classArray);
    }

    public final void hookGetSystemTime()
            throws NoSuchMethodException
    {
        String key = "getSystemTime";

        Class classArray[] = new Class[1];
        classArray[0] = Integer.TYPE;

        cacheMethod(keyForTypes(key, classArray), key, classArray);
    }

    public void hookGetTimeAtCpuSpeedStep()
            throws NoSuchMethodException
    {
        String key = "getTimeAtCpuSpeedStep";

        Class classArray[] = new Class[2];
        classArray[0] = Integer.TYPE;
        classArray[1] = Integer.TYPE;

        cacheMethod(keyForTypes(key, classArray), key, classArray);
    }

    public final void hookGetUserTime()
            throws NoSuchMethodException
    {
        String key = "getUserTime";

        Class classArray[] = new Class[1];
        classArray[0] = Integer.TYPE;

        cacheMethod(keyForTypes(key, classArray), key, classArray);
    }

    public long getForegroundTime(Object process, Integer which)
    {
        return invokeLong("getForegroundTime", process, which);
    }

    /**
     * which is wrapped in an explicit array here, while the invokeLong calls pass it directly.
     */
    public int getStarts(Object process, Integer which)
    {
        return invokeInt(0, "getStarts", process, new Object[] {which});
    }

    public long getSystemTime(Object process, Integer which)
    {
        return invokeLong("getSystemTime", process, which);
    }

    public long getTimeAtCpuSpeedStep(Object process, int speedStep, Integer which)
    {
        // speedStep is boxed as the first int argument, and which is passed as the second.
        return invokeLong("getTimeAtCpuSpeedStep", process, Integer.valueOf(speedStep), which);
    }

    public long getUserTime(Object process, Integer which)
    {
        return invokeLong("getUserTime", process, which);
    }

    /**
     * long[].class is the array class, so the lookup matches a single long[] parameter.
     */
    public void hookAddSpeedStepTimes()
            throws NoSuchMethodException
    {
        String key = "addSpeedStepTimes";

        Class classArray[] = new Class[1];

        classArray[0] = long[].class;
        cacheMethod(keyForTypes(key, classArray), key, classArray);
    }

}
