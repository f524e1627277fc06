/*
 * Wraps the hidden com.android.internal.os.BatteryStatsImpl$Uid class through reflection, so
 * callers pass a Uid instance as an Object and get plain values back. The constructor caches each
 * needed Method in a static map shared by all instances, and each getter then calls the cached
 * method by name through ProxyBase. Subclasses override the non-final register methods to cache
 * different signatures and override the getters to match. A method that cannot be found during the
 * base registrations makes the constructor throw NoSuchMethodException.
 */
package com.garvimex.diagnostic.data.proxy.uid;

import android.content.Context;

import com.garvimex.diagnostic.data.proxy.BatteryStatsType;
import com.garvimex.diagnostic.data.proxy.ProxyBase;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class UidProxy extends ProxyBase
{
    /**
     * Static, so every UidProxy and subclass instance reads and writes the same map. Subclasses
     * add their own signatures to it under keys built from name and parameter types.
     */
    public static HashMap<String, Method> methodCache9 = new HashMap<>();

    public UidProxy(final Context context) throws ClassNotFoundException, NoSuchMethodException
    {
        super(context, "com.android.internal.os.BatteryStatsImpl$Uid", methodCache9);

        // Each call below runs during construction. Overridden versions execute before subclass
        // fields are initialized, and any NoSuchMethodException here aborts the whole constructor.
        registerUid();
        registerWifiRunningTime();
        registerFullWifiLockTime();
        registerWifiScanTime();
        registerWifiMulticastTime();
        registerTcpBytesReceived();
        registerTcpBytesSent();
        registerWakelockStats();
        registerProcessStats();
        registerSensorStats();
        registerPackageStats();
        registerAudioTurnedOnTime();
        registerVideoTurnedOnTime();
    }

    // BatteryStatsImpl.Uid.getUid()
    public final void registerUid() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {};
        cacheMethod(keyForTypes("getUid", paramTypes), "getUid", paramTypes);
    }

    // BatteryStatsImpl.Uid.getFullWifiLockTime(long, int)
    public final void registerFullWifiLockTime() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {long.class , int.class};
        cacheMethod(keyForTypes("getFullWifiLockTime", paramTypes), "getFullWifiLockTime", paramTypes);
    }

    // BatteryStatsImpl.Uid.getPackageStats()
    public final void registerPackageStats() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {};
        cacheMethod(keyForTypes("getPackageStats", paramTypes), "getPackageStats", paramTypes);
    }

    // BatteryStatsImpl.Uid.getProcessStats()
    public final void registerProcessStats() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {};
        cacheMethod(keyForTypes("getProcessStats", paramTypes), "getProcessStats", paramTypes);
    }

    // BatteryStatsImpl.Uid.getSensorStats()
    public final void registerSensorStats() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {};
        cacheMethod(keyForTypes("getSensorStats", paramTypes), "getSensorStats", paramTypes);
    }

    // BatteryStatsImpl.Uid.getTcpBytesReceived(int)
    public void registerTcpBytesReceived() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {int.class};
        cacheMethod(keyForTypes("getTcpBytesReceived", paramTypes), "getTcpBytesReceived", paramTypes);
    }

    // BatteryStatsImpl.Uid.getTcpBytesSent(int)
    public void registerTcpBytesSent() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {int.class};
        cacheMethod(keyForTypes("getTcpBytesSent", paramTypes), "getTcpBytesSent", paramTypes);
    }

    // BatteryStatsImpl.Uid.getWakelockStats()
    public final void registerWakelockStats() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {};
        cacheMethod(keyForTypes("getWakelockStats", paramTypes), "getWakelockStats", paramTypes);
    }

    // BatteryStatsImpl.Uid.getWifiMulticastTime(long, int)
    public final void registerWifiMulticastTime() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {long.class, int.class};
        cacheMethod(keyForTypes("getWifiMulticastTime", paramTypes), "getWifiMulticastTime", paramTypes);
    }

    // BatteryStatsImpl.Uid.getWifiRunningTime(long, int)
    public final void registerWifiRunningTime() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {long.class, int.class};
        cacheMethod(keyForTypes("getWifiRunningTime", paramTypes), "getWifiRunningTime", paramTypes);
    }

    // BatteryStatsImpl.Uid.getWifiScanTime(long, int)
    public final void registerWifiScanTime() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {long.class, int.class};
        cacheMethod(keyForTypes("getWifiScanTime", paramTypes), "getWifiScanTime", paramTypes);
    }

    // BatteryStatsImpl.Uid.getAudioTurnedOnTime(long, int)
    public void registerAudioTurnedOnTime() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {long.class , int.class};
        cacheMethod(keyForTypes("getAudioTurnedOnTime", paramTypes), "getAudioTurnedOnTime", paramTypes);
    }

    // BatteryStatsImpl.Uid.getVideoTurnedOnTime(long, int)
    public void registerVideoTurnedOnTime() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {long.class , int.class};
        cacheMethod(keyForTypes("getVideoTurnedOnTime", paramTypes), "getVideoTurnedOnTime", paramTypes);
    }

    public int getUid(final Object uid)
    {
        return invokeInt(-1, "getUid", uid);
    }

    public long getFullWifiLockTime(final Object uid, final Long elapsedRealtimeUs, final Integer which)
    {
        // Passes elapsedRealtimeUs and which in the same order as the (long, int) registration.
        // The other wifi time getters follow the same pattern.
        return invokeLong("getFullWifiLockTime", uid, elapsedRealtimeUs, which);
    }

    public Map<String, ? extends Object> getPackageStats(final Object uid)
    {
        // The unchecked cast does not check key or value types, and a null result is returned as
        // null.
        return (Map<String, ? extends Object>) invokeObject("getPackageStats", uid);
    }

    public Map<String, ? extends Object> getProcessStats(final Object uid)
    {
        return (Map<String, ? extends Object>) invokeObject("getProcessStats", uid);
    }

    public Object[] getSensorStats(final Object uid)
    {
        // The values come out in the map's own iteration order.
        final Map<Integer, Object> sensors = (Map<Integer, Object>) invokeObject("getSensorStats", uid);
        return sensors.values().toArray();
    }

    public long getTcpBytesReceived(final Object uid, final Integer which)
    {
        // KitKatUidProxy and its subclasses override this to return 0 without a reflective call.
        return invokeLong("getTcpBytesReceived", uid, which);
    }

    public long getTcpBytesSent(final Object uid, final Integer which)
    {
        return invokeLong("getTcpBytesSent", uid, which);
    }

    public Map<String, ? extends Object> getWakelockStats(final Object uid)
    {
        return (Map<String, ? extends Object>) invokeObject("getWakelockStats", uid);
    }

    public long getWifiMulticastTime(final Object uid, final Long elapsedRealtimeUs, final Integer which)
    {
        return invokeLong("getWifiMulticastTime", uid, elapsedRealtimeUs, which);
    }

    public long getWifiRunningTime(final Object uid, final Long elapsedRealtimeUs, final Integer which)
    {
        return invokeLong("getWifiRunningTime", uid, elapsedRealtimeUs, which);
    }

    public long getWifiScanTime(final Object uid, final Long elapsedRealtimeUs, final Integer which)
    {
        return invokeLong("getWifiScanTime", uid, elapsedRealtimeUs, which);
    }

    public long getAudioTurnedOnTime(final Object uid, final Long actualRealtime, final BatteryStatsType batteryStatsType)
    {
        // The enum is turned into its int value to fit the (long, int) signature cached by
        // registerAudioTurnedOnTime.
        return invokeLong("getAudioTurnedOnTime", uid, actualRealtime, batteryStatsType.getValue());
    }

    public long getVideoTurnedOnTime(final Object uid, final Long actualRealtime, final BatteryStatsType batteryStatsType)
    {
        return invokeLong("getVideoTurnedOnTime", uid, actualRealtime, batteryStatsType.getValue());
    }

    /**
     * Returns 0 unless a subclass that caches getTimeAtCpuSpeed overrides it.
     */
    public long getTimeAtCpuSpeed(final Object uid, final int cluster, final int step, final Integer which)
    {
        return 0;
    }
}
