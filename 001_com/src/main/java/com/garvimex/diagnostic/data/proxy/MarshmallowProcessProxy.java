/*
 * Turns off the CPU speed-step parts of ProcessProxy. Both hooks are empty, addSpeedStepTimes
 * ignores its input, and getTimeAtCpuSpeedStep always returns 0.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

public class MarshmallowProcessProxy extends ProcessProxy
{
    public MarshmallowProcessProxy(Context context)
            throws ClassNotFoundException
    {
        super(context);
    }
    @Override
    public void addSpeedStepTimes(Object process, long times[])
    {
    }

    /**
     * ProcessProxy's constructor calls these hooks virtually, so the empty versions run there and
     * nothing is cached.
     */
    @Override
    public final void hookGetTimeAtCpuSpeedStep()
            throws NoSuchMethodException
    {
    }
    @Override
    public long getTimeAtCpuSpeedStep(Object process, int speedStep, Integer which)
    {
        return 0L;
    }

    @Override
    public final void hookAddSpeedStepTimes()
            throws NoSuchMethodException
    {
    }

}
