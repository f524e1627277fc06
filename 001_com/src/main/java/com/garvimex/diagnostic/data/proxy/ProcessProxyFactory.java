/*
 * create always returns a MarshmallowProcessProxy, whose speed-step calls do nothing.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

public class ProcessProxyFactory {

    public static ProcessProxy create(Context context) throws ClassNotFoundException {
       return new MarshmallowProcessProxy(context);
    }
}
