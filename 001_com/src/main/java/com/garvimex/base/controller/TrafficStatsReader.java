/*
 * Returns the bytes received and sent by a uid, as counted by Android's TrafficStats.
 */
package com.garvimex.base.controller;

import android.net.TrafficStats;

public final class TrafficStatsReader {

    public final long getRxBytes(int uid) {
        return TrafficStats.getUidRxBytes(uid);
    }

    public final long getTxBytes(int uid) {
        return TrafficStats.getUidTxBytes(uid);
    }
}
