/*
 * Turns the device-wide cumulative per-app traffic counters in QtaguidStats.statsFile into
 * per-interval byte deltas. The whole file is read into memory, and AsciiTokenReader walks it row
 * by row. Each row's totals go into a new NetworkStatsDiffer. When a previous snapshot file
 * exists, each row is also diffed against it, and positive deltas are appended to one bucket of
 * the stats file. Without a snapshot, only the stats file's start time is reset. In both cases the
 * new totals are then written as the next snapshot, so every run measures from the last successful
 * one.
 */
package com.garvimex.base.data.appnetworkstats.reader;

import android.os.SystemClock;

import com.garnenex.common.util.IOUtil;
import com.garvimex.base.data.appnetworkstats.android.NetStatsFileAccess;
import com.garvimex.base.data.appnetworkstats.android.NetStatsFileStore;
import com.garvimex.base.data.appnetworkstats.binary.BinaryNetworkStatsFile;
import com.garvimex.base.data.appnetworkstats.binary.ByteHasher;
import com.garvimex.base.data.appnetworkstats.binary.NetworkStatsFile;
import com.garvimex.base.data.appnetworkstats.binary.diff.ByteCounts;
import com.garvimex.base.data.appnetworkstats.binary.diff.NetworkStatsDiffer;
import com.garvimex.base.data.appnetworkstats.binary.diff.StatsDiffer;
import com.garvimex.base.data.appnetworkstats.provider.StatsSink;
import com.garvimex.base.data.appnetworkstats.provider.StatsSource;
import com.garvimex.base.data.appnetworkstats.provider.NetworkStatsUtil;
import com.garvimex.base.data.appnetworkstats.provider.QtaguidStats;
import com.garvimex.base.data.appnetworkstats.util.AsciiTokenReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LegacyStatsReader extends StatsReader {
   public final NetStatsFileAccess snapshotAccess;
   public final StatsSource statsSource;
   public final StatsSink statsSink;
   public final NetworkStatsUtil networkStatsUtil;

   public LegacyStatsReader(NetStatsFileAccess snapshotAccess, StatsSource statsSource, StatsSink statsSink, NetworkStatsUtil networkStatsUtil) {
      this.snapshotAccess = snapshotAccess;
      this.statsSource = statsSource;
      this.statsSink = statsSink;
      this.networkStatsUtil = networkStatsUtil;
   }

   @Override
   public final void update() throws IOException {
      // getClass() is called only for its side effect: a NullPointerException here if the field is
      // null.
      this.snapshotAccess.getClass();
      // Holds the current cumulative totals of every row; it becomes the saved snapshot at the
      // end, whichever branch runs.
      NetworkStatsDiffer differ = new NetworkStatsDiffer();
      this.statsSink.getClass();
      File sourceFile = QtaguidStats.statsFile;
      InputStream stream = null;
      AsciiTokenReader reader;

      try {
         stream = new FileInputStream(sourceFile);
         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         byte[] chunk = new byte[4096];

         // Copies the whole file in 4096-byte chunks until read returns -1, so reader always sees
         // the complete contents.
         while(true) {
            int read = stream.read(chunk, 0, chunk.length);
            if (read < 0) {
               reader = new AsciiTokenReader(buffer.toByteArray());
               break;
            }

            buffer.write(chunk, 0, read);
         }
      } finally {
         // Runs even when reading throws; stream is still null if the FileInputStream constructor
         // failed.
         IOUtil.closeQuietly(stream);
      }

      // the first line is not a stats row
      reader.skipLine();
      // A missing snapshot means there is nothing to diff against, so this run only establishes a
      // baseline and writes no bucket.
      if (this.snapshotAccess.file.exists()) {
         StatsDiffer snapshot = this.snapshotAccess.readSnapshot();
         NetworkStatsFile networkStatsFile = null;

         try {
            networkStatsFile = NetworkStatsFile.open(((NetStatsFileStore)this.statsSource).file);
            // stored timestamp at offset 4, not earlier than the boot time and not later than now
            ((BinaryNetworkStatsFile)networkStatsFile).file.seek(4L);
            long storedTime = ((BinaryNetworkStatsFile)networkStatsFile).file.readLong();
            this.networkStatsUtil.getClass();
            // The start is clamped to the boot time, currentTimeMillis minus elapsedRealtime.
            // Example: now 1,000,000 and uptime 200,000 give a boot time of 800,000, so a stored
            // 500,000 becomes 800,000.
            long startTime = Math.max(storedTime, System.currentTimeMillis() - SystemClock.elapsedRealtime());
            this.networkStatsUtil.getClass();
            long currentTime = System.currentTimeMillis();
            if (currentTime < startTime) {
               startTime = currentTime;
            }

            NetworkStatsFile.Bucket bucket = networkStatsFile.openBucket(startTime, currentTime);

            // Per row: the first token is skipped, the second is hashed, the third is skipped, the
            // fourth is the uid, and the fifth's first byte sets foreground. Then rx is read, the
            // next token is skipped, tx is read, and skipLine discards the rest.
            while(reader.position < reader.bytes.length) {
               reader.skipSpaces();
               int nameStart = reader.position;
               reader.skipSpaces();
               // The length drops the separator that skipSpaces moved past. For "wlan0 " starting
               // at 10, position ends at 16, so 5 bytes are hashed.
               int iface = ByteHasher.hash(reader.bytes, nameStart, reader.position - nameStart - 1);
               reader.skipSpaces();
               int uid = reader.readInt();
               boolean foreground;
               // Only the first byte of the token is checked, so any token not starting with '0'
               // counts as foreground.
               if (reader.bytes[reader.position] != '0') {
                  foreground = true;
               } else {
                  foreground = false;
               }

               reader.skipSpaces();
               long rxBytes = reader.readLong();
               reader.skipSpaces();
               long txBytes = reader.readLong();
               reader.skipLine();
               differ.record(uid, iface, foreground, rxBytes, txBytes);
               ByteCounts counts = ((NetworkStatsDiffer)snapshot).diff(uid, iface, foreground, rxBytes, txBytes);
               // Rows whose deltas are both zero or negative add nothing. Note that append takes
               // tx before rx, the reverse of record and diff.
               if (counts.txBytes > 0L || counts.rxBytes > 0L) {
                  try {
                     ((BinaryNetworkStatsFile.BucketWriter)bucket).append(uid, iface, foreground, counts.txBytes, counts.rxBytes);
                  } catch (IOException e) {
                     ((BinaryNetworkStatsFile.BucketWriter)bucket).rollback();
                     // The snapshot write below is skipped, so the next run diffs against the old
                     // snapshot again.
                     throw e;
                  }
               }
            }

            ((BinaryNetworkStatsFile.BucketWriter)bucket).finish();
         } finally {
            IOUtil.closeQuietly(networkStatsFile);
         }
      } else {
         // This is the same row parse as above, but totals are only recorded, with no diff or
         // bucket.
         while(reader.position < reader.bytes.length) {
            reader.skipSpaces();
            int nameStart = reader.position;
            reader.skipSpaces();
            int iface = ByteHasher.hash(reader.bytes, nameStart, reader.position - nameStart - 1);
            reader.skipSpaces();
            int uid = reader.readInt();
            boolean foreground = reader.bytes[reader.position] != '0';
            reader.skipSpaces();
            long rxBytes = reader.readLong();
            reader.skipSpaces();
            long txBytes = reader.readLong();
            reader.skipLine();
            differ.record(uid, iface, foreground, rxBytes, txBytes);
         }

         NetworkStatsFile networkStatsFile = null;

         try {
            networkStatsFile = NetworkStatsFile.open(((NetStatsFileStore)this.statsSource).file);
            this.networkStatsUtil.getClass();
            // Sets the stats file's start time to now, the value the next run reads back from
            // offset 4.
            networkStatsFile.setStartTime(System.currentTimeMillis());
         } finally {
            IOUtil.closeQuietly(networkStatsFile);
         }
      }

      // Replaces the old snapshot with this run's totals; it is reached only if everything above
      // succeeded.
      this.snapshotAccess.write(differ);
   }
}
