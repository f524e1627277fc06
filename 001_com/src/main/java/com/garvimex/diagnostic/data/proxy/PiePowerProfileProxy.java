/*
 * Keeps the cluster lookups of MarshmallowMR1PowerProfileProxy. getAveragePowerForCpu returns 0
 * for any indices without calling powerProfile.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public class PiePowerProfileProxy extends MarshmallowMR1PowerProfileProxy
{
    public PiePowerProfileProxy(Context context) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
    {
        super(context);
    }

    @Override
    public double getAveragePowerForCpu(int i, int j)
    {
        return 0;
    }
}
