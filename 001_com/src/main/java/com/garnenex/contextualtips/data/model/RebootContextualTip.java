package com.garnenex.contextualtips.data.model;

/**
 * Suggests a restart when the device has been running for a long time.
 */
public class RebootContextualTip implements ContextualTip {
    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    private final long elapsedSinceBoot;

    public RebootContextualTip(long elapsedSinceBoot) {
        this.elapsedSinceBoot = elapsedSinceBoot;
    }

    /** Whole days since the last boot. */
    public int getDaysSinceBoot() {
        return (int) (elapsedSinceBoot / MILLIS_PER_DAY);
    }
}
