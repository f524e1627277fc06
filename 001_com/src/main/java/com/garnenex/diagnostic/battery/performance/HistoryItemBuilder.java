/*
 * Builds synthetic HistoryItem samples from configured per-app CPU and I/O loads, continuing in
 * time from the last item of a supplied history list. Apps are registered first. Each
 * buildHistoryItem call then derives an elapsed period, splits its active time across CPU levels
 * and creates one usage record per registered app.
 */
package com.garnenex.diagnostic.battery.performance;

import com.garnenex.diagnostic.data.model.app.performance.AppUsage;
import com.garnenex.diagnostic.data.model.app.performance.Data;
import com.garnenex.diagnostic.data.model.app.performance.HistoryItem;
import com.garnenex.diagnostic.data.polling.CpuPoll;
import com.garnenex.diagnostic.data.polling.DiskStatsPoll;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds synthetic history items from configured app usage samples.
 */
public class HistoryItemBuilder {
    private static class AppSample {
        String name;
        int uid;
        double cpuShare;
        long duration;
        double cpuLoad;
        double ioLoad;

        public AppSample(String name, int uid, double cpuShare, long duration, double cpuLoad, double ioLoad) {
            this.name = name;
            this.uid = uid;
            this.cpuShare = cpuShare;
            this.duration = duration;
            this.cpuLoad = cpuLoad;
            this.ioLoad = ioLoad;
        }
    }

    /**
     * Fraction of the elapsed period counted as active CPU time; 0.8 of 30 minutes gives 24
     * minutes.
     */
    double smoothing = 0.8;
    long totalTime;
    double cpuShare;
    double diskShare;
    double ioShare;

    ArrayList<AppSample> apps = new ArrayList<>();
    LinkedList<HistoryItem> history = new LinkedList<>();

    public HistoryItemBuilder(long totalTime, double cpuShare, double diskShare, double ioShare) {
        this.totalTime = totalTime;
        this.cpuShare = cpuShare;
        this.diskShare = diskShare;
        this.ioShare = ioShare;
    }

    /**
     * Keeps the given list itself. buildHistoryItem reads its last element but never appends to
     * it.
     */
    public HistoryItemBuilder setHistory(LinkedList<HistoryItem> history) {
        this.history = history;
        return this;
    }

    public HistoryItemBuilder addAppUsage(int uid, String name, double cpuShare, long duration, double cpuLoad, double ioLoad) {
        apps.add(new AppSample(name, uid, cpuShare, duration, cpuLoad, ioLoad));
        return this;
    }
    public HistoryItemBuilder addAppWithDefaults(int uid, String name) {
        // The argument order puts the builder's ioShare into the sample's cpuLoad and its
        // diskShare into the sample's ioLoad.
        return addAppUsage(uid, name, this.cpuShare, this.totalTime, this.ioShare, this.diskShare);
    }

    public HistoryItem buildHistoryItem() {
        long now = System.currentTimeMillis();
        long lastSnap = now - 30 * 60 * 1000;  // make-believe last 30 minutes
        long[] timeAtLevels;
        if (!history.isEmpty()) {
            HistoryItem last = history.getLast();
            lastSnap = last.getTimestamp();
            // The CPU level bucket count follows the last item's array length, so successive items
            // line up; ten buckets are used when there is no history.
            timeAtLevels = new long[last.getTimeAtCpuLevel().length];
        } else {
            timeAtLevels = new long[10];
        }
        // Elapsed is the larger of totalTime / cpuShare and the gap since the last snapshot.
        // totalTime 60000 with cpuShare 0.5 gives 120000, which a 30-minute gap of 1800000
        // overrides.
        long elapsed = Math.max(Math.round(totalTime / cpuShare), (now - lastSnap));
        long activeTime = Math.round(smoothing * elapsed);
        for (int i = 0 ; i < timeAtLevels.length; i++) {
            // Integer division spreads active time evenly and drops any remainder: 1440000 over 10
            // buckets is 144000 each.
            timeAtLevels[i] = activeTime / timeAtLevels.length;
        }

        DiskStatsPoll.Usage deviceUsage = new DiskStatsPoll.Usage("device", Math.round(cpuShare * elapsed) + 1, elapsed, 0, 0, 0, 0);
        List<AppUsage> appUsages = new ArrayList<>(apps.size());
        for (AppSample sample : apps) {
            // The added 1s keep both counts positive. With elapsed 1800000, ioLoad 0.1 and cpuLoad
            // 0.5, ioTotal is 180001 and cpuIo is 90002, so the first Data figure, ioTotal -
            // cpuIo, is 89999.
            long ioTotal = 1 + Math.round(sample.ioLoad * elapsed);
            long cpuIo = 1 + Math.round(sample.cpuLoad * ioTotal);
            long cpu = Math.max(sample.duration, deviceUsage.getIoTimeMs());
            AppUsage usage = new AppUsage(sample.uid, sample.name);
            Data app = new Data(ioTotal - cpuIo, cpuIo, 0, 0, cpu, deviceUsage.getIoTimeMs(), elapsed, now);
            usage.getTotalUsage().add(app);
            // The same Data object goes into both the total and the high-CPU I/O lists.
            usage.getHighCpuIoUsage().add(app);
            appUsages.add(usage);
        }

        // This local shadows the totalTime field. Active time is split into two halves and elapsed
        // minus activeTime fills the third figure; an odd activeTime loses one millisecond to
        // integer division.
        CpuPoll.CpuTime totalTime = new CpuPoll.CpuTime("cpu", activeTime/2, activeTime/2, elapsed - activeTime, 0);
        // The result is not added to history, so the caller must append it for the next build to
        // continue from its timestamp.
        return new HistoryItem(appUsages, timeAtLevels, deviceUsage, totalTime, now);
    }
}
