/*
 * Turns off the last-CPU-speed-times lookup. The hook caches nothing, and getLastCpuSpeedTimes
 * returns null, so callers must accept a null array.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

public class MarshmallowProcessCpuTrackerProxy extends ProcessCpuTrackerProxy
{

    public MarshmallowProcessCpuTrackerProxy(Context context, boolean flag)
            throws ClassNotFoundException
    {
        super(context, flag);
    }

    /**
     * The ProcessCpuTrackerProxy constructor calls this virtually, so this empty version runs
     * there.
     */
    @Override
    public final void hookLastCpuSpeedTimes()
            throws NoSuchMethodException
    {

    }

    @Override
    public long[] getLastCpuSpeedTimes()
    {
        return null;
    }
}
