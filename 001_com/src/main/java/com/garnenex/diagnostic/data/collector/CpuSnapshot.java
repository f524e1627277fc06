/*
 * Records the CPU count and load averages for a snapshot time while diagnostic.support is on.
 * collect polls the load average and counts the cpuN entries in the sysfs CPU directory, then
 * records each value through the Snapshot base. A failed count or a missing load average leaves
 * those keys out.
 */
package com.garnenex.diagnostic.data.collector;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.diagnostic.data.polling.LoadAvgPoll;
import com.garnenex.diagnostic.data.snapshot.Snapshot;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;
import java.util.regex.Pattern;

public class CpuSnapshot extends Snapshot {
    private static final LogTag LOG = new LogTag("CpuDiagnosticHelper");

    public CpuSnapshot(Context context, Date sanpshotTime) {
        super(context, sanpshotTime, "cpu_snapshot");
    }

    @Override
    public void collect() {
        if (!CoreDatabaseHelper.getInstance(context).getClientFeatureDao().isEnabled("diagnostic.support")) {
            return;
        }
        LoadAvgPoll.LoadAverage loadAverage = (new LoadAvgPoll()).poll();

        int cpus = countCpus();

        // A count of zero means the listing failed or matched nothing, so no value is stored.
        if (cpus > 0) {
            record("num_cpus", String.valueOf(cpus), null, null, date);
        }
        if (loadAverage != null) {
            record("one_load_avg", String.valueOf(loadAverage.load1), null, null, date);
            record("five_load_avg", String.valueOf(loadAverage.load5), null, null, date);
            record("ten_load_avg", String.valueOf(loadAverage.load15), null, null, date);
        }
    }

    private int countCpus() {
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // Matches whole names such as cpu0 or cpu12, so entries like cpufreq or
                    // cpuidle are not counted. A null listing falls through to 0.
                    return Pattern.matches("cpu[0-9]+", pathname.getName());
                }
            });

            if (files != null) {
                return files.length;
            }
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Number of CPUs could not be read", e);
        }

        return 0;
    }
}
