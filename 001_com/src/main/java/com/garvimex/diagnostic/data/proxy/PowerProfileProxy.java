package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Reflective access to the platform's com.android.internal.os.PowerProfile, which holds the
 * device's average power draw per component in mA. A device with a single CPU cluster is assumed
 * unless a subclass hooks the cluster count.
 */
public abstract class PowerProfileProxy extends ProxyBase {

    // Shared between instances.
    public static HashMap<String, Method> methodCache = new HashMap<>();

    public Object powerProfile;

    public PowerProfileProxy(Context context) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        super(context, "com.android.internal.os.PowerProfile", methodCache);
        powerProfile = targetClass.getConstructor(Context.class).newInstance(context);
        Class[] types = new Class[] {String.class};
        cacheMethod(keyForTypes("getAveragePower", types), "getAveragePower", types);
        hookNumCpuClusters();
        hookNumSpeedStepsInCpuCluster();
    }

    public void hookNumCpuClusters() throws NoSuchMethodException {
    }

    public abstract void hookNumSpeedStepsInCpuCluster() throws NoSuchMethodException;

    /**
     * @return the battery's capacity in mAh
     */
    public double getBatteryCapacity() {
        return invokeDouble("getBatteryCapacity", powerProfile);
    }

    public double getAveragePower(String type) {
        return invokeDouble("getAveragePower", powerProfile, type);
    }

    public double getAveragePower(String type, int level) {
        return invokeDouble("getAveragePower", powerProfile, type, Integer.valueOf(level));
    }

    /**
     * The power of the given speed step; one cluster has all steps.
     */
    public double getAveragePowerForCpu(int cluster, int step) {
        return invokeDouble("getAveragePower", powerProfile, "cpu.active", Integer.valueOf(step));
    }

    public int getNumCpuClusters() {
        return 1;
    }

    public abstract int getNumSpeedSteps(int cluster);
}
