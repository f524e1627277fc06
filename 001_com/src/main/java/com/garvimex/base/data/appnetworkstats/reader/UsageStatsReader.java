/*
 * Gets cumulative per-app traffic from NetworkStatsProvider for the window since the stats file's
 * stored start time, then diffs it against the saved snapshot. Positive deltas are appended to one
 * bucket covering that window. Without a snapshot, the run only records totals and resets the
 * file's start time. The new totals are written as the snapshot afterwards, except when the query
 * returns no records, in which case nothing changes.
 */
package com.garvimex.base.data.appnetworkstats.reader;

import android.os.SystemClock;

import com.garnenex.common.util.IOUtil;
import com.garvimex.base.data.appnetworkstats.android.NetStatsFileAccess;
import com.garvimex.base.data.appnetworkstats.android.NetStatsFileStore;
import com.garvimex.base.data.appnetworkstats.binary.BinaryNetworkStatsFile;
import com.garvimex.base.data.appnetworkstats.binary.NetworkStatsFile;
import com.garvimex.base.data.appnetworkstats.binary.diff.ByteCounts;
import com.garvimex.base.data.appnetworkstats.binary.diff.NetworkStatsDiffer;
import com.garvimex.base.data.appnetworkstats.binary.diff.StatsDiffer;
import com.garvimex.base.data.appnetworkstats.model.NetworkStatsRecord;
import com.garvimex.base.data.appnetworkstats.provider.NetworkStatsProvider;
import com.garvimex.base.data.appnetworkstats.provider.NetworkStatsUtil;
import com.garvimex.base.data.appnetworkstats.provider.StatsSource;

import java.io.IOException;
import java.util.List;

public final class UsageStatsReader extends StatsReader {
   /**
    * Both fields are reassigned at the start of every update and are not valid between calls.
    */
   public NetworkStatsDiffer differ;
   public NetworkStatsFile statsFile;
   public final NetStatsFileAccess snapshotAccess;
   public final StatsSource statsSource;
   public final NetworkStatsProvider statsProvider;
   public final NetworkStatsUtil networkStatsUtil;

   public UsageStatsReader(NetStatsFileAccess snapshotAccess, StatsSource statsSource, NetworkStatsProvider statsProvider, NetworkStatsUtil networkStatsUtil) {
      this.snapshotAccess = snapshotAccess;
      this.statsSource = statsSource;
      this.statsProvider = statsProvider;
      this.networkStatsUtil = networkStatsUtil;
   }

   @Override
   public final void update() throws IOException {
      this.snapshotAccess.getClass();
      this.differ = new NetworkStatsDiffer();
      // The file opened here is closed on every exit path below, including the early return.
      this.statsFile = NetworkStatsFile.open(((NetStatsFileStore)this.statsSource).file);

      long startTime;
      long currentTime;
      List<NetworkStatsRecord> records;
      try {
         // stored timestamp at offset 4, not earlier than the boot time and not later than now
         ((BinaryNetworkStatsFile)this.statsFile).file.seek(4L);
         startTime = ((BinaryNetworkStatsFile)this.statsFile).file.readLong();
         this.networkStatsUtil.getClass();
         startTime = Math.max(startTime, System.currentTimeMillis() - SystemClock.elapsedRealtime());
         this.networkStatsUtil.getClass();
         currentTime = System.currentTimeMillis();
         // The window starts no earlier than boot and no later than now. With a stored 500,000,
         // boot at 800,000 and now 1,000,000, the query covers 800,000 to 1,000,000.
         startTime = Math.min(currentTime, startTime);
         records = this.statsProvider.queryBuckets(startTime, currentTime);
      } catch (Throwable e) {
         IOUtil.closeQuietly(this.statsFile);
         throw e;
      }
      // With no records, the snapshot is left as is, so the next call diffs against the same
      // earlier totals.
      if (records.isEmpty()) {
         IOUtil.closeQuietly(this.statsFile);
         return;
      }

      if (this.snapshotAccess.file.exists()) {
         try {
            StatsDiffer snapshot = this.snapshotAccess.readSnapshot();
            // One bucket covers the whole queried window, and each record with a positive delta
            // becomes one entry in it.
            NetworkStatsFile.Bucket bucket = this.statsFile.openBucket(startTime, currentTime);

            for (NetworkStatsRecord record : records) {
               this.differ.record(record.uid, record.iface, record.foreground, record.rxBytes, record.txBytes);
               ByteCounts counts = ((NetworkStatsDiffer)snapshot).diff(record.uid, record.iface, record.foreground, record.rxBytes, record.txBytes);
               // Zero or negative deltas are skipped. append takes tx before rx, unlike record and
               // diff.
               if (counts.txBytes > 0L || counts.rxBytes > 0L) {
                  try {
                     ((BinaryNetworkStatsFile.BucketWriter)bucket).append(record.uid, record.iface, record.foreground, counts.txBytes, counts.rxBytes);
                  } catch (IOException e) {
                     ((BinaryNetworkStatsFile.BucketWriter)bucket).rollback();
                     // The snapshot is not written after this failure, so the next run recomputes
                     // these deltas.
                     throw e;
                  }
               }
            }

            ((BinaryNetworkStatsFile.BucketWriter)bucket).finish();
         } finally {
            IOUtil.closeQuietly(this.statsFile);
         }
      } else {
         for (NetworkStatsRecord record : records) {
            this.differ.record(record.uid, record.iface, record.foreground, record.rxBytes, record.txBytes);
         }

         // The file is closed and then reopened only to set its start time. The finally closes the
         // reopened copy.
         IOUtil.closeQuietly(this.statsFile);
         try {
            NetworkStatsFile reopened = NetworkStatsFile.open(((NetStatsFileStore)this.statsSource).file);
            this.statsFile = reopened;
            this.networkStatsUtil.getClass();
            reopened.setStartTime(System.currentTimeMillis());
         } finally {
            IOUtil.closeQuietly(this.statsFile);
         }
      }

      // Saves this run's totals as the baseline for the next update.
      this.snapshotAccess.write(this.differ);
   }
}
