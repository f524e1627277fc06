package com.garvimex.base.data.netstats.source;

import com.garvimex.base.data.netstats.buckets.stats.StatsFile;

import java.io.IOException;

/**
 * Where the recorded network stats are kept: read, started empty, and written back.
 */
public interface StatsFileSource {
    boolean exists() throws IOException;

    StatsFile openForRead() throws IOException;

    StatsFile createEmpty();

    void write(StatsFile statsFile) throws IOException;
}
