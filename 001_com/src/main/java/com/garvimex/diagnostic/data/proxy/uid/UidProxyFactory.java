/*
 * Chooses the Uid proxy variant from the Android release string.
 */
package com.garvimex.diagnostic.data.proxy.uid;

import android.content.Context;
import android.os.Build;

public class UidProxyFactory
{
    public static UidProxy create(Context context) throws ClassNotFoundException, NoSuchMethodException
    {
        String currentVersion = Build.VERSION.RELEASE;
        // Exact string match: "6.0" or "6.0.0" gets MarshmallowUidProxy, while "6.0.1", "7.1.1" or
        // any other release falls through to MarshmallowMR1UidProxy.
        if (currentVersion.equals("6.0.0") || currentVersion.equals("6.0")) {
            return new MarshmallowUidProxy(context);
        }
        return new MarshmallowMR1UidProxy(context);
    }
}
