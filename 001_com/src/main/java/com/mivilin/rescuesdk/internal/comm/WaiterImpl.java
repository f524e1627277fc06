package com.mivilin.rescuesdk.internal.comm;

/**
 * Never throws; callers cannot tell an early wake from a full wait.
 */
public class WaiterImpl implements Waiter
{
    @Override
    public void sleep(long milliseconds)
    {
        try
        {
            Thread.sleep(milliseconds);
        }
        catch (InterruptedException e)
        {
            // An interruption just ends the wait early.
        }
    }
}
