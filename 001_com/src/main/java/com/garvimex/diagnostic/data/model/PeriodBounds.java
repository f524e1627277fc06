/*
 * Holds the start and end of a period and its interval, fixed once the object is built.
 */
package com.garvimex.diagnostic.data.model;

public final class PeriodBounds {
    public final long startTime;
    public final long endTime;
    public final long interval;

    public PeriodBounds(long start, long end, long interval) {
        this.startTime = start;
        this.endTime = end;
        this.interval = interval;
    }
}
