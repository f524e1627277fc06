/*
 * Fixes the bucket file location to netstats.bin in the app's private files directory and opens it
 * as a BucketFile, which gets a fresh header when the file is missing or empty.
 */
package com.garvimex.base.data.netstats.storage;

import android.content.Context;

import com.garvimex.base.data.netstats.source.StatsStoreFactory;
import com.garvimex.base.data.netstats.buckets.BucketFile;

import java.io.File;
import java.io.IOException;

public final class NetStatsStore implements StatsStoreFactory {

  public final File file;

  private NetStatsStore(File file) {
    this.file = file;
  }

  public static NetStatsStore create(Context context) {
    File file = new File(context.getFilesDir(), "netstats.bin");
    return new NetStatsStore(file);
  }

  @Override public final BucketFile open() throws IOException {
    return BucketFile.open(file);
  }
}
