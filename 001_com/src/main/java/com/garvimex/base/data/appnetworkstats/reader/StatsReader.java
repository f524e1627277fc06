/*
 * Chooses the StatsReader implementation from the Android version and usage permission. Both
 * implementations share one snapshot file and one stats file store.
 */
package com.garvimex.base.data.appnetworkstats.reader;

import android.content.Context;

import com.garvimex.base.data.appnetworkstats.android.NetStatsFileAccess;
import com.garvimex.base.data.appnetworkstats.android.NetStatsFileStore;
import com.garvimex.base.data.appnetworkstats.provider.NetworkStatsProvider;
import com.garvimex.base.data.appnetworkstats.provider.NetworkStatsUtil;
import com.garvimex.base.data.appnetworkstats.provider.QtaguidStats;
import com.garvimex.base.helper.AndroidVersion;
import com.garvimex.base.helper.PermissionHelper;

import java.io.File;
import java.io.IOException;

public abstract class StatsReader {
   public static StatsReader create(Context context) {
      // The snapshot of the last cumulative totals lives in the app's private files directory.
      File snapshotFile = new File(context.getFilesDir(), "last_snapshot");
      NetStatsFileAccess snapshotAccess = new NetStatsFileAccess(snapshotFile);
      NetStatsFileStore fileStore = NetStatsFileStore.create(context);
      NetworkStatsUtil networkStatsUtil = new NetworkStatsUtil();
      AndroidVersion version = new AndroidVersion();
      PermissionHelper helper = PermissionHelper.Factory.create(context);
      // The usage-stats path needs Marshmallow or later. Before Nougat, it also needs the usage
      // permission; otherwise the legacy reader is used.
      if (version.isGreaterThanOrEqualToMarshmallow() && (version.isGreaterThanOrEqualToNougat() || helper.isUsagePermissionGranted())) {
         NetworkStatsProvider statsProvider = NetworkStatsProvider.create(context);
         return new UsageStatsReader(snapshotAccess, fileStore, statsProvider, networkStatsUtil);
      } else {
         QtaguidStats qtaguidStats = new QtaguidStats();
         return new LegacyStatsReader(snapshotAccess, fileStore, qtaguidStats, networkStatsUtil);
      }
   }

   public abstract void update() throws IOException;
}
