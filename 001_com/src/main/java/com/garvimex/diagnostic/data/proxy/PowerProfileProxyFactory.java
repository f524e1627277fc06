/*
 * create always builds a PiePowerProfileProxy and lets any reflection failure from construction
 * propagate. createNoThrow turns each listed checked exception, and any RuntimeException, into
 * null, so its callers must check for null. Errors are not caught and still propagate.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public class PowerProfileProxyFactory
{
    public static PowerProfileProxy create(Context context)
        throws ClassNotFoundException, NoSuchMethodException, InstantiationException,
               IllegalAccessException, InvocationTargetException
    {
        return new PiePowerProfileProxy(context);
    }

    public static PowerProfileProxy createNoThrow(Context context)
    {
        try
        {
            return create(context);
        }
        catch (ClassNotFoundException e)
        {
            return null;
        }
        catch (NoSuchMethodException e)
        {
            return null;
        }
        catch (InvocationTargetException e)
        {
            return null;
        }
        catch (IllegalAccessException e)
        {
            return null;
        }
        catch (InstantiationException e)
        {
            return null;
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

    public PowerProfileProxyFactory()
    {
    }
}
