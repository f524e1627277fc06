/*
 * Drops the per-cluster speed-step lookup. The hook caches nothing, and getNumSpeedSteps reports 1
 * for any cluster index, for example getNumSpeedSteps(3) returns 1.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public class MarshmallowPowerProfileProxy extends PowerProfileProxy {
    public MarshmallowPowerProfileProxy(Context context) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        super(context);
    }

    @Override
    public final void hookNumSpeedStepsInCpuCluster() throws NoSuchMethodException {
    }

    @Override
    public int getNumSpeedSteps(int i) {
        return 1;
    }
}
