/*
 * Holds a time that BucketAppender compares against bucket end times.
 */
package com.garvimex.base.data.appnetworkstats.binary;

public final class OffsetCheckpoint implements NetworkStatsFile.Checkpoint {
    public final long offset;

    public OffsetCheckpoint(long offset) {
        this.offset = offset;
    }
}
