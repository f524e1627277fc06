/*
 * Exposes a closed state and traffic stats; TrafficReporter periodically reads getStats.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.session.RescueTrafficStats;

public interface TrafficCounter {
    boolean isClosed();
    RescueTrafficStats getStats();
}
