package com.mivilin.rescuesdk.internal.util.system;

/**
 * Interface wrapping system clock functions.
 */
public interface SystemClockWrapper {
    /**
     * Kept behind an interface so callers can be given a different clock.
     */
    long getUptimeMillis();
}
