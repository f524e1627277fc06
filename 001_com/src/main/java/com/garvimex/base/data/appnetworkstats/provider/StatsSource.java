package com.garvimex.base.data.appnetworkstats.provider;

import com.garvimex.base.data.appnetworkstats.binary.NetworkStatsFile;

import java.io.IOException;

/**
 * Stores the recorded network stats buckets.
 */
public interface StatsSource {

    /**
     * Starts a new baseline at the given time and returns the file holding the buckets.
     */
    NetworkStatsFile writeSnapshot(long timestamp) throws IOException;
}
