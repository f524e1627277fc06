/*
 * Turns cumulative byte counters into per-interval deltas by remembering the last recorded
 * counters for each uid, type and foreground key. Callers use diff to get the change since the
 * last record, then record to store the new totals, because diff never writes to snapshots. Two
 * differs are equal when their snapshot maps hold equal entries.
 */
package com.garvimex.base.data.appnetworkstats.binary.diff;

import java.util.HashMap;

public final class NetworkStatsDiffer implements StatsDiffer {

    public final HashMap<DiffKey, ByteCounts> snapshots = new HashMap<DiffKey, ByteCounts>();

    /**
     * Parameters list tx before rx, but ByteCounts takes rx first. Example: with a stored snapshot
     * of rx 100, tx 40 and a new reading of rx 130, tx 40, the result is rx 30, tx 0.
     */
    public final ByteCounts diff(int uid, int type, boolean foreground, long txBytes, long rxBytes) {
        DiffKey key = new DiffKey(uid, type, foreground);

        ByteCounts prev = this.snapshots.get(key);
        if ((prev == null) || (txBytes < prev.txBytes) || (rxBytes < prev.rxBytes)) {
            // No previous snapshot, or the counters went backwards: report the raw values
            return new ByteCounts(rxBytes, txBytes);
        }

        long txDiff = txBytes - prev.txBytes;
        long rxDiff = rxBytes - prev.rxBytes;

        return new ByteCounts(rxDiff, txDiff);
    }

    /**
     * Replaces any earlier snapshot for the same key, so the next diff measures from these totals.
     */
    public final void record(int uid, int type, boolean foreground, long txBytes, long rxBytes) {
        DiffKey diffKey = new DiffKey(uid, type, foreground);
        ByteCounts counts = new ByteCounts(rxBytes, txBytes);
        this.snapshots.put(diffKey, counts);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        NetworkStatsDiffer that = (NetworkStatsDiffer) o;

        return this.snapshots.equals(that.snapshots);
    }

    @Override
    public final int hashCode() {
        return this.snapshots.hashCode();
    }

}
