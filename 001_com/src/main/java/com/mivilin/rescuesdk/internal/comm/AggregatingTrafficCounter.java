/*
 * Sums the traffic of several child counters into one stats object. On each getStats call, closed
 * children are folded into running totals and dropped from the list, so their bytes still count
 * after they go away.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.session.RescueTrafficStats;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AggregatingTrafficCounter implements TrafficCounter {

    private List<TrafficCounter> counters = new ArrayList<>();

    long closedReceivedBytes = 0;
    long closedSentBytes = 0;

    @Override
    public synchronized RescueTrafficStats getStats() {
        Iterator<TrafficCounter> iterator = counters.iterator();

        long sumTransmitted = 0;
        long sumReceived = 0;

        while (iterator.hasNext()) {
            TrafficCounter counter = iterator.next();
            RescueTrafficStats stats = counter.getStats();
            // Example: a closed child reporting 100 transmitted and 40 received adds 100 and 40 to
            // the kept totals. It is then removed, so it is never counted twice.
            if (counter.isClosed()) {
                closedReceivedBytes += stats.getTransmitted();
                closedSentBytes += stats.getReceived();
                iterator.remove();
            } else {
                sumTransmitted += stats.getTransmitted();
                sumReceived += stats.getReceived();
            }
        }

        return new RescueTrafficStats(sumTransmitted + closedReceivedBytes, sumReceived + closedSentBytes);
    }

    public synchronized void addCounter(TrafficCounter trafficCounter) {
        counters.add(trafficCounter);
    }
    @Override
    public boolean isClosed() {
        // Never closed
        return false;
    }

}
