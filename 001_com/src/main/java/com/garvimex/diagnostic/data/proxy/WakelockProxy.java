/*
 * Wraps the battery-statistics wakelock class by reflection: getWakeTime(int) is cached in a
 * static map shared by all instances and invoked on a wakelock object the caller supplies.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

import com.garnenex.common.util.BugTracker;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Proxy for com.android.internal.os.BatteryStatsImpl.Uid.Wakelock
 */
public final class WakelockProxy extends ProxyBase {
    // Method cache shared between instances
    public static HashMap<String, Method> methodCache = new HashMap<>();

    public WakelockProxy(Context context) throws ClassNotFoundException {
        super(context, "com.android.internal.os.BatteryStatsImpl$Uid$Wakelock", methodCache);

        try {
            cacheGetWakeTime();
        } catch (Exception e) {
            BugTracker.report("Error caching WakeLockProxy#getWakeTime", e);
        }
    }

    // ------------ Method caches ----------------
    public final void cacheGetWakeTime() throws NoSuchMethodException {
        Class[] types = {int.class};
        // The key becomes getWakeTime1, matching what keyForArgs builds for the single argument in
        // getWakeTime.
        cacheMethod(keyForTypes("getWakeTime", types), "getWakeTime", types);
    }

    // -------------- Method calls ----------------
    public Object getWakeTime(Object wakelock, Integer wakeType) {
        // Returns null when the call fails.
        return invokeObject("getWakeTime", wakelock, wakeType);
    }
}
