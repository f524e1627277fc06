/*
 * Pairs a mutable boolean flag with a time value in milliseconds.
 */
package com.garvimex.tools.data;

public final class TimedFlag {
    public boolean active;
    public long timeMillis;

    public TimedFlag(boolean active, long timeMillis) {
        this.active = active;
        this.timeMillis = timeMillis;
    }
}
