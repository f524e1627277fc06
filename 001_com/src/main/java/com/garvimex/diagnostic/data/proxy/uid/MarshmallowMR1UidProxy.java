/*
 * Caches and calls getTimeAtCpuSpeed with three int arguments (cluster, step and which) rather
 * than the two used by MarshmallowUidProxy.
 */
package com.garvimex.diagnostic.data.proxy.uid;

import android.content.Context;

public class MarshmallowMR1UidProxy extends MarshmallowUidProxy
{
    public MarshmallowMR1UidProxy(final Context context) throws ClassNotFoundException, NoSuchMethodException {
        super(context);
    }

    @Override
    public long getTimeAtCpuSpeed(Object uid, int cluster, int step, Integer which)
    {
        return invokeLong("getTimeAtCpuSpeed", uid, cluster, step, which);
    }

    @Override
    public final void registerTimeAtCpuSpeed() throws NoSuchMethodException
    {
        // Called from the MarshmallowUidProxy constructor through dynamic dispatch, so this
        // three-int registration replaces the parent's two-int one.
        final Class<?>[] paramTypes = { int.class, int.class, int.class };
        cacheMethod(keyForTypes("getTimeAtCpuSpeed", paramTypes), "getTimeAtCpuSpeed", paramTypes);
    }
}
