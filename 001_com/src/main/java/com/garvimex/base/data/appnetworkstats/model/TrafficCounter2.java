/*
 * Accumulates received and transmitted byte totals in mutable public fields. add folds another
 * counter in field by field, and total sums both fields. UidUsage holds four of these counters and
 * orders itself by their sums.
 */
package com.garvimex.base.data.appnetworkstats.model;

public final class TrafficCounter2 implements Comparable {

    public long rxBytes;

    public long txBytes;

    public final void addRx(long rxBytes) {
        this.rxBytes += rxBytes;
    }

    /**
     * Changes only this counter and leaves the argument as it was.
     */
    public final void add(TrafficCounter2 counter) {
        this.addRx(counter.rxBytes);
        this.addTx(counter.txBytes);
    }

    public final long total() {
        return this.rxBytes + this.txBytes;
    }

    public final void addTx(long txBytes) {
        this.txBytes += txBytes;
    }

    /**
     * Orders counters by rx plus tx alone, so a counter with rx 10, tx 0 and one with rx 0, tx 10
     * compare as 0 even though equals reports them as different. A null argument passes the cast,
     * and this counter then compares greater.
     */
    @Override
    public final int compareTo(Object another) {
        TrafficCounter2 anotherTraficCounter = (TrafficCounter2) another;
        if (anotherTraficCounter == null) {
            return 1;
        }
        long abytes = this.rxBytes + this.txBytes;
        long bbytes = anotherTraficCounter.rxBytes + anotherTraficCounter.txBytes;
        if (abytes < bbytes) {
            return -1;
        } else if (abytes == bbytes) {
            return 0;
        } else {
            return 1;
        }
    }

    public TrafficCounter2(long rxBytes, long txBytes) {
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        TrafficCounter2 that = (TrafficCounter2) o;

        return this.txBytes == that.txBytes //
                && this.rxBytes == that.rxBytes;
    }

    @Override
    public final int hashCode() {
        int result = (int) (this.txBytes ^ (this.txBytes >>> 32));
        result = 31 * result + (int) (this.rxBytes ^ (this.rxBytes >>> 32));
        return result;
    }

}
