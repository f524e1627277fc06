/*
 * Records the number of CPU cores found in sysfs and the system load averages as snapshot values.
 * The core count is written only when it is positive, and the load figures only when the reader's
 * result reports a value.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garvimex.diagnostic.data.proc.LoadAverageReader;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;
import java.util.regex.Pattern;

public final class CpuSnapshot extends SnapshotTask {

  @NonNull
  private LoadAverageReader cpuLoadReader;

  public CpuSnapshot(Context context, Date date) {
    super(context, date);
    cpuLoadReader = new LoadAverageReader();
  }

  @Override
  public void collect() {
    int cpus = countCpus();
    if (cpus > 0) {
      putValue("num_cpus", String.valueOf(cpus));
    }

    Maybe<LoadAverageReader.LoadAverage> averageMaybe = Maybe.just(cpuLoadReader.read());
    // The value stored under ten_load_avg is the reader's fifteenMinute field.
    if (averageMaybe.hasValue()) {
      putValue("one_load_avg",
          String.valueOf(averageMaybe.getValue().oneMinute));
      putValue("five_load_avg",
          String.valueOf(averageMaybe.getValue().fiveMinute));
      putValue("ten_load_avg",
          String.valueOf(averageMaybe.getValue().fifteenMinute));
    }
  }

  /**
   * Counts sysfs entries whose whole name is cpu followed by digits, so cpu0 to cpu7 give 8, while
   * entries such as cpufreq or cpuidle do not match. It returns 0 when the listing is null or
   * throws.
   */
  private int countCpus() {
    // Count the cpuN entries in sysfs:
    try {
      File dir = new File("/sys/devices/system/cpu/");
      File[] files = dir.listFiles(new FileFilter() {
        @Override
        public boolean accept(File pathname) {
          if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
            return true;
          }
          return false;
        }
      });
      if (files != null) {
        return files.length;
      }
    } catch (Exception e) {
      BugTracker.report("Number of CPUs could not be read", e);
    }
    return 0;
  }
}
