/*
 * Extends the reflective BatteryStatsImpl$Uid proxy with a network activity counter and turns the
 * TCP byte reads into constants of 0. A missing getNetworkActivityCount is reported, not thrown,
 * so construction still succeeds.
 */
package com.garvimex.diagnostic.data.proxy.uid;

import android.content.Context;

import com.garnenex.common.util.BugTracker;

public class KitKatUidProxy extends UidProxy
{

    public KitKatUidProxy(final Context context) throws ClassNotFoundException, NoSuchMethodException {
        super(context);

        try
        {
            // Dispatches virtually, so a subclass override decides which method name is cached
            // here.
            registerNetworkActivityCount();
        }
        catch (final NoSuchMethodException nsme)
        {
            BugTracker.report("Could not find method getNetworkActivityCount through reflection", nsme);
        }
    }

    @Override
    public final void registerTcpBytesReceived() throws NoSuchMethodException
    {
    }

    @Override
    public final void registerTcpBytesSent() throws NoSuchMethodException
    {
    }

    public long getNetworkActivityCount(final Object uid, final int txOrRx, final int type)
    {
        try
        {
            final Object[] params = new Object[] {txOrRx, type};
            // A reflective failure, or a null result unboxed through the Long cast, is caught
            // below and yields 0.
            return (Long) invokeMethod(keyForArgs("getNetworkActivityCount", params), "getNetworkActivityCount", uid, params);
        }
        catch (final Exception e)
        {
            BugTracker.report("Unable to call getNetworkActivityCount on BatteryStatsImpl.Uid", e);
        }
        return 0;
    }

    @Override
    public long getTcpBytesReceived(Object uid, Integer which)
    {
        return 0;
    }

    @Override
    public long getTcpBytesSent(Object uid, Integer which)
    {
        return 0;
    }

    public void registerNetworkActivityCount() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {int.class, int.class};
        cacheMethod(keyForTypes("getNetworkActivityCount", paramTypes), "getNetworkActivityCount", paramTypes);
    }
}
