/*
 * Lets a thread block until an asynchronous result arrives. The producer calls onComplete or
 * onFailure, and each stores its outcome and counts the latch down. await() waits for the latch to
 * reach zero, then rethrows the stored exception or returns the stored value.
 */
package com.garnenex.common.util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BlockableCallback<T>
        extends Callback<T>
{
    public final CountDownLatch latch;
    public Object value = null;
    public Exception exception = null;

    public BlockableCallback()
    {
        this(1);
    }

    /**
     * With more than one permit, await waits for that many onComplete/onFailure calls. Only the
     * last value stored is returned, and any stored exception takes precedence over values.
     */
    public BlockableCallback(int permits)
    {
        this.latch = new CountDownLatch(permits);
    }

    public T await() throws Exception
    {
        latch.await();
        if (exception != null)
            throw exception;
        return (T)value;
    }

    public T await(long timeout, TimeUnit timeUnit) throws Exception
    {
        latch.await(timeout, timeUnit);
        if (exception != null)
            throw exception;
        return (T)value;
    }

    @Override
    public final void onComplete(T value)
    {
        this.value = value;
        latch.countDown();
    }

    @Override
    public final void onFailure(Exception exception)
    {
        this.exception = exception;
        latch.countDown();
    }
}
