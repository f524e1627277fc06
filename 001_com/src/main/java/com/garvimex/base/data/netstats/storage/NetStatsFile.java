/*
 * Adapts one file path to the StatsFileSource interface, handing reads to StatsFileImpl.open and
 * writes to the given StatsFile.
 */
package com.garvimex.base.data.netstats.storage;

import com.garvimex.base.data.netstats.buckets.stats.StatsFile;
import com.garvimex.base.data.netstats.buckets.stats.StatsFileImpl;
import com.garvimex.base.data.netstats.source.StatsFileSource;

import java.io.File;
import java.io.IOException;

public final class NetStatsFile implements StatsFileSource {

  private final File file;

  public NetStatsFile(File file) {
    this.file = file;
  }

  @Override public final boolean exists() throws IOException {
    return file.exists();
  }

  @Override public final StatsFile openForRead() throws IOException {
    return StatsFileImpl.open(file);
  }

  /**
   * Creates a StatsFileImpl without reading the file; the path is used again only when write is
   * called.
   */
  @Override public final StatsFile createEmpty() {
    return new StatsFileImpl();
  }

  @Override public final void write(StatsFile statsFile) throws IOException {
    statsFile.create(file);
  }
}
