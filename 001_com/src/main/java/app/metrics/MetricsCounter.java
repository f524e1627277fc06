/*
 * Adds one load's byte total and count to per-session running totals kept in a
 * MediaMetricsListener, using the media3 classes for kind 0 and the exoplayer2 classes for other
 * kinds. The constructor captures the event time and the amounts. invoke casts the listener,
 * derives a session id from the event's timeline and period through the listener's b field, then
 * updates two maps for that id: h with bytes and g with the count.
 */
package app.metrics;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.HashMap;

public final class MetricsCounter implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event {
    public final long bytesLoaded;
    public final int count;
    public final Object eventTime;
    public final int kind;

    /**
     * ignoredValue is dropped; only eventTime, count, bytesLoaded and kind are kept.
     */
    public MetricsCounter(Object eventTime, int count, long bytesLoaded, long ignoredValue, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.count = count;
        this.bytesLoaded = bytesLoaded;
    }

    @Override
    public final void invoke(Object listener) {
        int currentKind = this.kind;
        // j2 starts at 0 and stays 0 in either branch when the count map has no entry for the
        // session.
        long j2 = 0;
        switch (currentKind) {
            case 0:
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.getClass();
                // The listener must be a MediaMetricsListener, not just any AnalyticsListener, or
                // this second cast throws ClassCastException.
                MediaMetricsListener metricsListener = (MediaMetricsListener) analyticsListener;
                AnalyticsListener.EventTime time = (AnalyticsListener.EventTime) eventTime;
                MediaSource.MediaPeriodId periodId = time.d;
                // Without a media period id, nothing is recorded.
                if (periodId != null) {
                    Timeline timeline = time.b;
                    String sessionId = metricsListener.b.c(timeline, periodId);
                    HashMap hashMap = metricsListener.h;
                    Long l = (Long) hashMap.get(sessionId);
                    HashMap hashMap2 = metricsListener.g;
                    Long l2 = (Long) hashMap2.get(sessionId);
                    // Missing totals count as zero, so the first event for a session creates its
                    // entries. Example: if h holds 500 and g has no entry, then bytesLoaded 200
                    // and count 3 leave h at 700 and g at 3.
                    if (l == null) {
                        l = 0L;
                    }
                    long longValue = l.longValue();
                    if (l2 != null) {
                        j2 = l2.longValue();
                    }
                    hashMap.put(sessionId, longValue + ((long) this.bytesLoaded));
                    hashMap2.put(sessionId, j2 + ((long) this.count));
                    return;
                }
                return;
            default:
                com.google.android.exoplayer2.analytics.AnalyticsListener exoAnalyticsListener = (com.google.android.exoplayer2.analytics.AnalyticsListener) listener;
                exoAnalyticsListener.getClass();
                com.google.android.exoplayer2.analytics.MediaMetricsListener exoMetricsListener = (com.google.android.exoplayer2.analytics.MediaMetricsListener) exoAnalyticsListener;
                com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime exoTime = (com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) eventTime;
                com.google.android.exoplayer2.source.MediaSource.MediaPeriodId exoPeriodId = exoTime.d;
                // Same steps as kind 0, but on the exoplayer2 classes the session id comes from
                // b.b instead of b.c.
                if (exoPeriodId != null) {
                    com.google.android.exoplayer2.Timeline timeline2 = exoTime.b;
                    String exoSessionId = exoMetricsListener.b.b(timeline2, exoPeriodId);
                    HashMap hashMap3 = exoMetricsListener.h;
                    Long l3 = (Long) hashMap3.get(exoSessionId);
                    HashMap hashMap4 = exoMetricsListener.g;
                    Long l4 = (Long) hashMap4.get(exoSessionId);
                    if (l3 == null) {
                        l3 = 0L;
                    }
                    long longValue2 = l3.longValue();
                    if (l4 != null) {
                        j2 = l4.longValue();
                    }
                    hashMap3.put(exoSessionId, longValue2 + ((long) this.bytesLoaded));
                    hashMap4.put(exoSessionId, j2 + ((long) this.count));
                    return;
                }
                return;
        }
    }
}
