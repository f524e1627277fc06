package com.garnenex.base.data.model;

/**
 * Stores the count and time of failed check-ins.
 */
public interface CheckinFailureProvider {
    Integer getCheckinFailures();

    void setCheckinFailures(int value);

    long getLastFailureTime();

    void setLastFailureTime(long value);
}
