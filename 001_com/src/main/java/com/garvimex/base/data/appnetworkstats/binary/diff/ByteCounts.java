/*
 * Holds an immutable pair of received and transmitted byte counts, used by NetworkStatsDiffer both
 * as the stored snapshot and as the returned difference. Equality compares both fields, and
 * hashCode folds the high and low halves of each long together, as Long.hashCode does.
 */
package com.garvimex.base.data.appnetworkstats.binary.diff;

public final class ByteCounts {

    public final long rxBytes;

    public final long txBytes;

    public ByteCounts(long rxBytes, long txBytes) {
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        ByteCounts byteCounts = (ByteCounts) o;

        return this.rxBytes == byteCounts.rxBytes //
                && this.txBytes == byteCounts.txBytes;
    }

    @Override
    public final int hashCode() {
        int result = (int) (this.rxBytes ^ (this.rxBytes >>> 32));
        result = 31 * result + (int) (this.txBytes ^ (this.txBytes >>> 32));
        return result;
    }

}
