/*
 * Creates a tracker object for com.android.internal.os.ProcessCpuTracker through reflection. It
 * caches that object's update and getLastCpuSpeedTimes methods and calls them by name. The static
 * methodCache3 is handed to ProxyBase, so every instance shares one cache. StatsProxy reads the
 * public fields of a per-process stats object by name, and each read falls back to a fixed value
 * after reporting a failure.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

import com.garnenex.common.util.BugTracker;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ProcessCpuTrackerProxy extends ProxyBase
{
    /**
     * Stays null if the boolean constructor can't be found or fails.
     */
    public Object tracker;
    /**
     * Static, so lookups cached by one instance are shared by every later instance.
     */
    public static HashMap<String, Method> methodCache3 = new HashMap();

    /**
     * The tracker is built before the hooks run, so a constructor failure also skips caching.
     * hookLastCpuSpeedTimes can be overridden, and MarshmallowProcessCpuTrackerProxy's empty
     * version runs here.
     */
    public ProcessCpuTrackerProxy(Context context, boolean flag) throws ClassNotFoundException
    {
        super(context, "com.android.internal.os.ProcessCpuTracker", methodCache3);

        try
        {
            tracker = targetClass.getConstructor(new Class[] {
                Boolean.TYPE
            }).newInstance(new Object[] {
                Boolean.valueOf(flag)
            });
            hookUpdate();
            hookLastCpuSpeedTimes();
        }
        catch (Exception e)
        {
            BugTracker.report((new StringBuilder()).append("Error calling new ProcessCpuTracker(").append(flag).append(")").toString(), e);
        }
    }

    /**
     * Not final, so subclasses can stop it from caching.
     */
    public void hookLastCpuSpeedTimes()
            throws NoSuchMethodException
    {
        String key = "getLastCpuSpeedTimes";

        Class classArray[] = new Class[0];
        cacheMethod(keyForTypes(key, classArray), key, classArray);
    }

    public final void hookUpdate()
            throws NoSuchMethodException
    {
        String key = "update";

        Class classArray[] = new Class[0];
        cacheMethod(keyForTypes(key, classArray), key, classArray);
    }

    /**
     * Copies whatever array the call returns into a new long[] using Array.getLong. That widens
     * int, short, char or byte elements too. For example, a returned int[]{10, 20} becomes
     * long[]{10, 20}. A null result gives null, and an empty array gives an empty long[]. A
     * non-array result makes Array.getLength throw, and that is not caught here.
     */
    public long[] getLastCpuSpeedTimes()
    {
        long speedTimes[] = null;
        Object times = invokeObject("getLastCpuSpeedTimes", tracker);

        if(times != null)
        {
            int length = Array.getLength(times);

            int i = 0;
            speedTimes = new long[length];

            while (i < length)
            {
                speedTimes[i] = Array.getLong(times, i);
                i++;

            }
        }

        return speedTimes;

    }

    /**
     * Calls the no-argument update cached by hookUpdate.
     */
    public void update()
    {
        invokeObject("update", tracker);
    }

    // Nested Classes --------------------------------------------------------

    public class StatsProxy
    {

        /**
         * Returns the field value as it is. A null field and a failed read both give null, so
         * callers can't tell them apart.
         */
        public Object getBatteryStats()
        {
            try
            {
                return readField(statsObject, "batteryStats");
            }
            catch (Exception e)
            {
                BugTracker.report("Error retrieving batteryStats", e);
            }

            return null;
        }

        /**
         * The fallback is used only after an exception. A field that holds null returns null, not
         * "(Unknown)".
         */
        public String getName()
        {
            try
            {
                return (String) readField(statsObject, "name");
            }
            catch (Exception e)
            {
                BugTracker.report("Error retrieving name", e);
            }

            return "(Unknown)";
        }

        /**
         * A field declared int comes back as an Integer and unboxes. A field of another type fails
         * the cast, and a null target or value throws on use. Each of these is reported and gives
         * 0.
         */
        public int getPid()
        {
            try
            {
                return ((Integer) readField(statsObject, "pid")).intValue();
            }
            catch (Exception e)
            {
                BugTracker.report("Error retrieving pid", e);
            }

            return 0;
        }

        /**
         * Same read-and-unbox pattern as getPid, with 0 as the fallback.
         */
        public int getRelStime()
        {
            try
            {
                return ((Integer) readField(statsObject, "rel_stime")).intValue();
            }
            catch (Exception e)
            {
                BugTracker.report("Error retrieving rel_stime", e);
            }

            return 0;
        }

        public int getRelUtime()
        {
            try
            {
                return ((Integer) readField(statsObject, "rel_utime")).intValue();
            }
            catch (Exception e)
            {
                BugTracker.report("Error retrieving rel_utime", e);
            }

            return 0;
        }

        /**
         * The 0 fallback can't be told apart from a real uid of 0.
         */
        public int getUid()
        {
            try
            {
                return ((Integer) readField(statsObject, "uid")).intValue();
            }
            catch (Exception e)
            {
                BugTracker.report("Error retrieving uid", e);
            }

            return 0;
        }

        /**
         * false is both the fallback and a valid field value.
         */
        public boolean isWorking()
        {
            try
            {
                return ((Boolean) readField(statsObject, "working")).booleanValue();
            }
            catch (Exception e)
            {
                BugTracker.report("Error retrieving working", e);
            }

            return false;
        }

        /**
         * Only a public field can be set. A value of the wrong type or a final field throws, and
         * that is reported without changing anything.
         */
        public void setBatteryStats(Object batteryStats)
        {
            try
            {
                statsObject.getClass().getField("batteryStats").set(statsObject, batteryStats);
            }
            catch (Exception e)
            {
                BugTracker.report("Error setting batteryStats", e);
            }
        }

        public final Object readField(Object target, String fieldName)
                throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException
        {
            // getField finds public fields only, including inherited ones. A null target throws
            // NullPointerException, which every caller catches.
            return target.getClass().getField(fieldName).get(target);
        }

        /**
         * Public and read fresh on every call, so reassigning it redirects all getters at once.
         */
        public Object statsObject;

        public StatsProxy(Object stats)
        {
            // Wraps stats as given. A null stats makes every getter report and return its fallback.
            statsObject = stats;
        }
    }
}
