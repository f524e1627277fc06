/*
 * Reacts to network type changes by updating the shared DefaultBandwidthMeter while holding that
 * meter's own lock. It stores the new type in field i. For any type other than 0, 1 or 8, it also
 * recomputes l from the type, passes the elapsed time, h and l to d, restamps g, and zeroes h, k,
 * j and the SlidingPercentile state.
 */
package app.net.bandwidth;

import android.os.SystemClock;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.SlidingPercentile;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.common.collect.ImmutableList;

public final class BandwidthNetworkListener implements NetworkTypeObserver.Listener {
    public final DefaultBandwidthMeter bandwidthMeter;

    public BandwidthNetworkListener(DefaultBandwidthMeter defaultBandwidthMeter) {
        this.bandwidthMeter = defaultBandwidthMeter;
    }

    public final void onNetworkTypeChanged(int networkType) {
        DefaultBandwidthMeter defaultBandwidthMeter = this.bandwidthMeter;
        ImmutableList immutableList = DefaultBandwidthMeter.n;
        synchronized (defaultBandwidthMeter) {
            int previousNetworkType = defaultBandwidthMeter.i;
            // Acts only when the type really changes, and only if the stored type is 0 or flag e
            // is set. For example, stored 0 and new 3 passes; stored 3 and new 3 is skipped.
            if ((previousNetworkType == 0 || defaultBandwidthMeter.e) && previousNetworkType != networkType) {
                defaultBandwidthMeter.i = networkType;
                if (networkType != 1 && networkType != 0 && networkType != 8) {
                    defaultBandwidthMeter.l = defaultBandwidthMeter.c(networkType);
                    defaultBandwidthMeter.d.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The elapsed time is measured from the old g, so it must be taken before g is
                    // overwritten below. It is 0 unless f is positive.
                    defaultBandwidthMeter.d(defaultBandwidthMeter.f > 0 ? (int) (elapsedRealtime - defaultBandwidthMeter.g) : 0, defaultBandwidthMeter.h, defaultBandwidthMeter.l);
                    defaultBandwidthMeter.g = elapsedRealtime;
                    defaultBandwidthMeter.h = 0;
                    defaultBandwidthMeter.k = 0;
                    defaultBandwidthMeter.j = 0;
                    // The existing SlidingPercentile is reset in place rather than replaced, so
                    // any other holder of the same instance sees the emptied state.
                    SlidingPercentile slidingPercentile = defaultBandwidthMeter.c;
                    slidingPercentile.b.clear();
                    slidingPercentile.d = -1;
                    slidingPercentile.e = 0;
                    slidingPercentile.f = 0;
                }
            }
        }
    }
}
