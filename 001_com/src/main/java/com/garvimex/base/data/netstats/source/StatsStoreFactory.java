package com.garvimex.base.data.netstats.source;

import com.garvimex.base.data.netstats.buckets.BucketFile;

import java.io.IOException;

/**
 * Opens the file that holds the recorded network stats buckets.
 */
public interface StatsStoreFactory {
    BucketFile open() throws IOException;
}
