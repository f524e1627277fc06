package com.mivilin.rescuesdk.internal.comm;

/**
 * Sleep indirection; implementations decide how the wait happens.
 */
public interface Waiter
{
    /**
     * Causes the current thread to wait the given amount of milliseconds.
     * @param milliseconds to wait
     */
    void sleep(long milliseconds);
}
