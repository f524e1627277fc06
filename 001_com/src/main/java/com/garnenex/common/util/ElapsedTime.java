/*
 * Holds a duration in nanoseconds and converts it; for example, 2,500,000 ns gives 2.5 ms.
 */
package com.garnenex.common.util;

public class ElapsedTime
{
    public final long nanos;

    public ElapsedTime(long nanos)
    {
        this.nanos = nanos;
    }

    public long toNano()
    {
        return nanos;
    }

    public double toMillis()
    {
        return (nanos / 1E6);
    }
}
