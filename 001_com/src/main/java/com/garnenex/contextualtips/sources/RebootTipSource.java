/*
 * Offers a reboot tip, carrying the current uptime, when SystemClock.elapsedRealtime exceeds a
 * threshold in milliseconds.
 */
package com.garnenex.contextualtips.sources;

import android.os.SystemClock;

import com.garnenex.contextualtips.data.model.RebootContextualTip;

import java.util.Collection;
import java.util.Collections;

public class RebootTipSource implements ContextualTipSource {

    private final long threshold;

    protected RebootTipSource(long threshold) {
        this.threshold = threshold;
    }

    @Override
    public Collection<RebootContextualTip> getTips() {
        long elapsedTime = elapsedRealtime();
        // The comparison is strict, so an uptime exactly equal to the threshold yields no tip.
        if (elapsedTime > this.threshold) {
            return Collections.singleton(new RebootContextualTip(elapsedTime));
        }
        return Collections.emptySet();
    }

    /**
     * Protected so a subclass can supply a different uptime value.
     */
    protected long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    // Suggest a reboot once the device has been up for more than a week
    public static RebootTipSource create() {
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, and the L suffix makes the result a long.
        return new RebootTipSource(7 * 24 * 60 * 60 * 1000L);
    }

}
