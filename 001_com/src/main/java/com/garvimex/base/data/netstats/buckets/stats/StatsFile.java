package com.garvimex.base.data.netstats.buckets.stats;

import java.io.File;
import java.io.IOException;

/**
 * Recorded network stats in the bucket file's form (see BucketFile), held in memory until written.
 */
public interface StatsFile {
    /** Writes these stats to the file, replacing what it held. */
    void create(File file) throws IOException;
}
