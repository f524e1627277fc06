/*
 * Wraps one PerformanceTracker timer. start begins a timer for the key and replaces any earlier
 * one without stopping it, and stop ends the latest timer. Calling stop before any start does
 * nothing.
 */
package com.garnenex.base.util.metrics;

import com.garnenex.base.util.PerformanceTimer;
import com.garnenex.base.util.PerformanceTracker;
import com.garnenex.common.util.Maybe;

/**
 * Simple and boring class...used to track performance metrics.
 */
public class CloudBackend {

    private Maybe<PerformanceTimer> timer;

    public void start(String key) {
        timer = Maybe.just(PerformanceTracker.startTimer(key));
    }

    public void stop() {
        if (timer != null && timer.hasValue()) {
            timer.getValue().stop();
        }
    }
}
