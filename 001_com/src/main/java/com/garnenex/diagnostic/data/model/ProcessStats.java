/*
 * Wraps one polled process sample together with its app-usage accumulator and turns successive
 * samples into a CPU share, an activity flag and accumulated usage. Each call to update measures
 * the new header against the header currently stored in the sample, then stores the new header.
 * The stored header therefore always belongs to the previous poll, and the next call diffs against
 * it. Because of this, update must run once per poll and in poll order.
 */
package com.garnenex.diagnostic.data.model;

import com.garnenex.diagnostic.data.model.app.performance.AppUsage;
import com.garnenex.diagnostic.data.polling.ProcessPoll.ProcessEntry;
import com.garnenex.diagnostic.data.polling.ProcessPoll.ProcessHeader;
import com.garnenex.diagnostic.data.polling.ProcessPoll.ProcessSample;

import java.util.Locale;

public class ProcessStats {

    private float cpuPercent;
    private AppUsage appUsage;
    private ProcessSample data;
    boolean active;

    /**
     * Both arguments are required, so later methods can dereference data and appUsage without null
     * checks.
     */
    public ProcessStats(ProcessSample data, AppUsage appUsage) {
        if (data == null || appUsage == null) {
            throw new IllegalArgumentException("Input can not be null");
        }

        this.data = data;
        this.appUsage = appUsage;
    }

    public AppUsage getAppUsage() {
        return appUsage;
    }

    public ProcessSample getData() {
        return data;
    }

    public ProcessEntry getHeader() {
        return data.getEntry();
    }

    public int getPid() {
        return data.getEntry().pid;
    }

    public float getCpuPercent() {
        return cpuPercent;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * The old header must be read before data.setHeader replaces it, because every step below
     * diffs against it. The result is whatever addUsage reports for this window. Activity is true
     * when either CPU counter moved: for example, a userTime change from 120 to 125 with unchanged
     * systemTime counts as active.
     */
    public long update(ProcessHeader header, long allProcessCPU_Time,
                       long timestamp) {
        ProcessHeader old = data.getHeader();

        // Compute cpuPercent
        cpuPercent = header.computeCpuPercent(old, allProcessCPU_Time);

        long total = 0;
        // Compute app usage
        if (appUsage != null) {
            total = appUsage.addUsage(old, header, timestamp);
        }

        // Check if the process were active during the time window
        active = header.systemTime > old.systemTime
                || header.userTime > old.userTime;

        // Replace old process sample with new process sample
        data.setHeader(header);
        return total;
    }

    @Override
    public String toString() {
        ProcessEntry header = data.getEntry();
        // cpuPercent is printed multiplied by 100, so a stored 0.25 prints as 25.00. The fields
        // are tab-separated, and the string ends with a trailing tab.
        return String.format(Locale.US, "%.2f\t%s\t%s\t%d\t%d\t%d\t",
                100f * cpuPercent, header.processName,
                appUsage.getPackageName(), header.pid,
                header.parentPid, header.uid);
    }
}
