package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

import com.garnenex.common.util.BugTracker;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Proxy for com.android.internal.os.BatteryStatsImpl.Uid.Sensor
 */
public final class SensorProxy extends ProxyBase {
    // The sensor type for GPS
    public int gpsSensorType = targetClass.getField("GPS").getInt(null);

    // Shared between instances.
    public static HashMap<String, Method> methodCache = new HashMap<>();

    /**
     * Field initializers such as gpsSensorType run after super() returns, so targetClass is loaded
     * before the GPS field is read. A missing field fails construction.
     */
    public SensorProxy(Context context) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        super(context, "com.android.internal.os.BatteryStatsImpl$Uid$Sensor", methodCache);

        // Cache values
        try {
            // A missing method is only reported. Later calls retry the lookup and fall back to
            // defaults.
            cacheGetSensorTime();
            cacheGetHandle();
        } catch (NoSuchMethodException e) {
            BugTracker.report("Error in calling SensorProxy", e);
        }
    }

    // ------------ Method caches ----------------
    /**
     * Caches the getHandle() method.
     */
    public final void cacheGetHandle() throws NoSuchMethodException {
        Class[] types = new Class[0];
        // No types gives the bare key "getHandle", the same key invokeInt builds from zero
        // arguments.
        cacheMethod(keyForTypes("getHandle", types), "getHandle", types);
    }

    /**
     * Caches the getSensorTime() method.
     */
    public final void cacheGetSensorTime() throws NoSuchMethodException {
        Class[] types = new Class[0];
        cacheMethod(keyForTypes("getSensorTime", types), "getSensorTime", types);
    }

    /**
     * Used to determine if the given sensor is the GPS sensor.
     * @param sensorType Sensor type to check
     * @return true if the type matches the GPS sensor type
     */
    public boolean isGPS(int sensorType) {
        return sensorType == gpsSensorType;
    }

    /**
     * Get the handle for the sensor, or 1001 if the call failed
     */
    public int getHandle(Object src) {
        return invokeInt(1001, "getHandle", src);
    }

    /**
     * Get the sensor time object
     */
    public Object getSensorTime(Object src) {
        return invokeObject("getSensorTime", src);
    }
}
