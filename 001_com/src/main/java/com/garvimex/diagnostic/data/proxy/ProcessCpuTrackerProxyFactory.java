/*
 * create always returns a MarshmallowProcessCpuTrackerProxy, so getLastCpuSpeedTimes on the result
 * yields null.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

public class ProcessCpuTrackerProxyFactory
{

    public static ProcessCpuTrackerProxy create(Context context, boolean flag)
        throws ClassNotFoundException
    {
        return new MarshmallowProcessCpuTrackerProxy(context, flag);
    }
}
