/*
 * NetworkTypeObserver listener that feeds network-type changes into a DefaultBandwidthMeter,
 * writing the meter's fields directly while holding its monitor. A change is applied only when it
 * is new and the meter allows it. For most types it also flushes the current accumulation through
 * d() and resets the counters and the sliding percentile.
 */
package support.network;

import android.os.SystemClock;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.SlidingPercentile;

import com.google.common.collect.ImmutableList;

public final class BandwidthNetworkListener implements NetworkTypeObserver.Listener {

    public final DefaultBandwidthMeter bandwidthMeter;

    public BandwidthNetworkListener(DefaultBandwidthMeter bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }

    public final void a(int networkType) {
        DefaultBandwidthMeter bandwidthMeter = this.bandwidthMeter;
        ImmutableList list = DefaultBandwidthMeter.n;
        // Holding the meter's lock keeps the check of m and every write that follows atomic with
        // respect to other code synchronized on the same meter.
        synchronized (bandwidthMeter) {
            int i = bandwidthMeter.m;
            // The update is ignored when m is already nonzero while d is false, or when the type
            // is unchanged. For example, m=0 with networkType=2 proceeds, while m=2 with
            // networkType=2 does nothing.
            if ((i != 0 && !bandwidthMeter.d) || i == networkType) {
            } else {
                bandwidthMeter.m = networkType;
                // Types 0, 1 and 8 are still recorded in m, but they leave k, the counters and the
                // percentile untouched.
                if (networkType != 1 && networkType != 0 && networkType != 8) {
                    bandwidthMeter.k = bandwidthMeter.c(networkType);
                    // getClass() here only forces a NullPointerException if c is null, before the
                    // reset begins.
                    bandwidthMeter.c.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Elapsed time since g is reported only if f is positive, and 0 otherwise; the
                    // long difference is cast to int. For example, f=3, g=1000 and now=4500 give
                    // 3500.
                    bandwidthMeter.d(bandwidthMeter.f > 0 ? (int) (elapsedRealtime - bandwidthMeter.g) : 0, bandwidthMeter.h, bandwidthMeter.k);
                    bandwidthMeter.g = elapsedRealtime;
                    bandwidthMeter.h = 0L;
                    bandwidthMeter.j = 0L;
                    bandwidthMeter.i = 0L;

                    // Clearing b and resetting d to -1 and e and f to 0 empties the percentile, so
                    // entries from before the switch do not carry over.
                    SlidingPercentile slidingPercentile = bandwidthMeter.e;
                    slidingPercentile.b.clear();
                    slidingPercentile.d = -1;
                    slidingPercentile.e = 0;
                    slidingPercentile.f = 0;
                }
            }
        }
    }
}
