/*
 * Swaps the network counter for getNetworkActivityBytes and reads sensor stats from a SparseArray
 * instead of a Map. Its registration override runs inside the KitKat constructor, so the bytes
 * method is the one that gets cached.
 */
package com.garvimex.diagnostic.data.proxy.uid;

import android.content.Context;
import android.util.SparseArray;

import com.garnenex.common.util.BugTracker;

public class LollipopUidProxy extends KitKatUidProxy
{
    public LollipopUidProxy(final Context context) throws ClassNotFoundException, NoSuchMethodException
    {
        super(context);
    }

    @Override
    public long getNetworkActivityCount(final Object uid, final int txOrRx, final int type)
    {
        try
        {
            final Object[] params = new Object[] {txOrRx, type};
            // The key uses the same name and two int arguments that registerNetworkActivityCount
            // cached under, and any failure falls through to return 0.
            return (Long) invokeMethod(keyForArgs("getNetworkActivityBytes", params), "getNetworkActivityBytes", uid, params);
        }
        catch (final Exception e)
        {
            BugTracker.report("Unable to call getNetworkActivityBytes on BatteryStatsImpl.Uid", e);
        }
        return 0;
    }

    @Override
    public Object[] getSensorStats(final Object uid)
    {
        final SparseArray<Object> sparseArray = (SparseArray<Object>) invokeObject("getSensorStats", uid);
        final Object[] result = new Object[sparseArray.size()];

        // valueAt walks entries in ascending key order, so result[i] holds the sensor with the
        // i-th smallest key.
        for (int i = 0; i < sparseArray.size(); i++)
        {
            result[i] = sparseArray.valueAt(i);
        }

        return result;
    }

    @Override
    public final void registerNetworkActivityCount() throws NoSuchMethodException
    {
        final Class<?>[] paramTypes = {int.class, int.class};
        cacheMethod(keyForTypes("getNetworkActivityBytes", paramTypes), "getNetworkActivityBytes", paramTypes);
    }
}
