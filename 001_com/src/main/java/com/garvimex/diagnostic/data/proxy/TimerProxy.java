/*
 * Wraps the battery-statistics timer class by reflection. The constructor caches
 * getTotalTimeLocked(long, int) and getCountLocked(int) in a static map shared by all instances,
 * and the getters invoke them on a timer object the caller supplies.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

import com.garnenex.common.util.BugTracker;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Proxy for com.android.internal.os.BatteryStatsImpl.Timer
 */
public final class TimerProxy extends ProxyBase {

    // Method cache shared between instances
    public static HashMap<String, Method> methodCache = new HashMap<>();

    public TimerProxy(Context context) throws ClassNotFoundException {
        super(context, "com.android.internal.os.BatteryStatsImpl$Timer", methodCache);

        // Cache values
        try {
            cacheGetTotalTimeLocked();
            cacheGetCountLocked();
        } catch (NoSuchMethodException e) {
            BugTracker.report("Error in calling TimerProxy", e);
        }
    }

    // ---------------- Method caches -----------------
    public final void cacheGetTotalTimeLocked() throws NoSuchMethodException {
        // keyForTypes appends the type count, giving getTotalTimeLocked2. This is the same key
        // keyForArgs builds for the two arguments passed in getTotalTimeLocked, so calls reuse
        // this entry.
        Class[] types = {long.class, int.class};
        cacheMethod(keyForTypes("getTotalTimeLocked", types), "getTotalTimeLocked", types);
    }

    public final void cacheGetCountLocked() throws NoSuchMethodException {
        Class[] types = {int.class};
        cacheMethod(keyForTypes("getCountLocked", types), "getCountLocked", types);
    }

    // -------------------- Methods --------------------------------

    public int getCountLocked(Object src, BatteryStatsType which) {
        // Returns 0 if the call fails or yields null; which must be non-null, because getValue
        // runs outside the helper's try block.
        return invokeInt(0, "getCountLocked", src, which.getValue());
    }

    public long getTotalTimeLocked(Object srcTimer, Long rawRealTime, BatteryStatsType which) {
        // Returns 0L on any caught failure.
        return invokeLong("getTotalTimeLocked", srcTimer, rawRealTime, which.getValue());
    }
}
