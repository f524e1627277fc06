/*
 * Reports the byte counts of one media session as RescueTrafficStats. While open, each getStats
 * reads a fresh report; close() takes one last reading and freezes it, so the totals stay
 * available after the session is released. A missing report counts as zero sent and zero received.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.mediaclientlibjava.TrafficReport;
import com.mivilin.rescuesdk.internal.comm.TrafficCounter;
import com.mivilin.rescuesdk.internal.session.RescueTrafficStats;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class MediaSessionTrafficCounter implements TrafficCounter {
    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    private MediaSession session;
    /**
     * Zero until close() replaces it with the final reading.
     */
    private RescueTrafficStats closedStats = new RescueTrafficStats(0L, 0L);
    private boolean closed;

    public MediaSessionTrafficCounter(MediaSession session) {
        this.session = session;
    }

    private RescueTrafficStats readStats() {
        TrafficReport report = session.getTrafficReport();
        if (report == null) {
            logger.warn("MediaSession TrafficReport was null!");
            return new RescueTrafficStats(0L, 0L);
        }
        logger.debug("MediaSession TrafficReport: sent: {}, received: {}", report.getBytesSent(), report.getBytesReceived());
        return new RescueTrafficStats(report.getBytesSent().longValue(), report.getBytesReceived().longValue());
    }

    @Override
    public RescueTrafficStats getStats() {
        return closed ? closedStats : readStats();
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    /**
     * Must run while the session is still usable, since the final reading comes from it; the
     * mediator calls it before releasing the session.
     */
    public void close() {
        closedStats = readStats();
        closed = true;
    }
}
