/*
 * Adds cluster-aware CPU lookups to PowerProfileProxy. The hooks cache getNumCpuClusters() and
 * getNumSpeedStepsInCpuCluster(int), and the getters call those methods and
 * getAveragePowerForCpu(int, int) by name on powerProfile.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public class MarshmallowMR1PowerProfileProxy extends PowerProfileProxy
{

    public MarshmallowMR1PowerProfileProxy(Context context) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
    {
        super(context);
    }

    /**
     * A zero-length parameter array selects the no-argument form of the method.
     */
    @Override
    public final void hookNumCpuClusters()
            throws NoSuchMethodException
    {
        Class classArray[] = new Class[0];
        cacheMethod(keyForTypes("getNumCpuClusters", classArray), "getNumCpuClusters", classArray);
    }

    /**
     * Caches the single-int form that getNumSpeedSteps calls with its cluster index.
     */
    @Override
    public final void hookNumSpeedStepsInCpuCluster()
            throws NoSuchMethodException
    {
        Class classArray[] = new Class[1];
        classArray[0] = Integer.TYPE;
        cacheMethod(keyForTypes("getNumSpeedStepsInCpuCluster", classArray), "getNumSpeedStepsInCpuCluster", classArray);
    }

    /**
     * i and j are boxed and passed in that order.
     */
    @Override
    public double getAveragePowerForCpu(int i, int j)
    {
        return invokeDouble("getAveragePowerForCpu", powerProfile, new Object[] {Integer.valueOf(i), Integer.valueOf(j)});
    }

    @Override
    public int getNumCpuClusters()
    {
        // Passes 1 as the leading invokeInt argument and no method arguments.
        return invokeInt(1, "getNumCpuClusters", powerProfile, new Object[0]);
    }

    @Override
    public int getNumSpeedSteps(int i)
    {
        // The cluster index i is the only argument. For example, getNumSpeedSteps(2) calls
        // getNumSpeedStepsInCpuCluster(2).
        return invokeInt(1, "getNumSpeedStepsInCpuCluster", powerProfile, new Object[] {Integer.valueOf(i)});
    }
}
