/*
 * Backs SystemClockWrapper with Android's SystemClock, which counts milliseconds since boot, not
 * counting deep sleep.
 */
package com.mivilin.rescuesdk.internal.util.system;

import android.os.SystemClock;

/**
 * Implementation of SystemClockWrapper.
 */
public class SystemClockWrapperImpl implements SystemClockWrapper {
    @Override
    public long getUptimeMillis() {
        return SystemClock.uptimeMillis();
    }
}
