package com.garvimex.base.data.netstats.usage;

/**
 * Bytes received and sent, summed over the records of one uid or one kind of traffic.
 */
public final class DataUsageLimit {
    public long rxBytes;
    public long txBytes;

    public DataUsageLimit(long rxBytes, long txBytes) {
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }

    public void addRxBytes(long bytes) {
        rxBytes += bytes;
    }

    public void addTxBytes(long bytes) {
        txBytes += bytes;
    }

    public long total() {
        return rxBytes + txBytes;
    }
}
