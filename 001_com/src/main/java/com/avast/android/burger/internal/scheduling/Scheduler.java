/*
 * Contract for scheduling the three kinds of background work, either immediately or after a delay.
 */
package com.avast.android.burger.internal.scheduling;

public interface Scheduler {

    public enum WorkType {
        DEVICE_INFO,
        HEARTBEAT,
        UPLOAD
    }

    void scheduleWork(WorkType type);

    void scheduleDelayed(long intervalMillis, WorkType type, boolean replace);
}
