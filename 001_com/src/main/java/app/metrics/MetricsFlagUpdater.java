/*
 * Passes a new state to a MediaMetricsListener, media3 for kind 0 and exoplayer2 otherwise. invoke
 * stores the value in the listener's k field and, when the value is 1, also sets its u flag.
 */
package app.metrics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;

public final class MetricsFlagUpdater implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event {
    public final int kind;
    public final int value;

    /**
     * Only newState and kind are kept; eventTime, playbackParameters and detail are dropped.
     */
    public MetricsFlagUpdater(Object eventTime, int newState, Object playbackParameters, Object detail, int kind) {
        this.kind = kind;
        this.value = newState;
    }

    @Override
    public final void invoke(Object listener) {
        int sessionState;
        switch (this.kind) {
            case 0:
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.getClass();
                MediaMetricsListener metricsListener = (MediaMetricsListener) analyticsListener;
                sessionState = this.value;
                // This class only ever sets u to true, so after a state of 1 the flag stays set
                // here even when k later takes another value, such as 2.
                if (sessionState == 1) {
                    metricsListener.u = true;
                }
                metricsListener.k = sessionState;
                return;
            default:
                com.google.android.exoplayer2.analytics.AnalyticsListener exoAnalyticsListener = (com.google.android.exoplayer2.analytics.AnalyticsListener) listener;
                exoAnalyticsListener.getClass();
                com.google.android.exoplayer2.analytics.MediaMetricsListener exoMetricsListener = (com.google.android.exoplayer2.analytics.MediaMetricsListener) exoAnalyticsListener;
                sessionState = this.value;
                if (sessionState == 1) {
                    exoMetricsListener.u = true;
                }
                exoMetricsListener.k = sessionState;
                return;
        }
    }
}
