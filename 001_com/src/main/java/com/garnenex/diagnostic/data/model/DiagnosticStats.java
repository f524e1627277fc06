/*
 * Tracks CPU usage per app, keyed by UID, together with a histogram of time spent in ten CPU-load
 * bands, and passes both through an Android Parcel. Callers register an AppUsage per UID, feed
 * system CPU fractions with interval lengths into updateTimeAtCpuLevel, and read app lists ranked
 * by total or latest CPU percent. reset zeroes the counts but keeps registered apps. The parcel
 * holds the app count, each AppUsage in its own parcel form, then the band count and that many
 * longs; the private Parcel constructor reads them back in that order.
 */
package com.garnenex.diagnostic.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnenex.diagnostic.data.model.app.performance.AppUsage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * CPU usage statistics, per app and per CPU level.
 */
public class DiagnosticStats implements Parcelable {

    /**
     * A map of the CPU usage by app by UID.
     */
    private HashMap<Integer, AppUsage> appUsages;

    /**
     * Number of equal-width bands the 0 to 1 CPU load range is split into.
     */
    static final int CPU_LEVELS = 10;

    /**
     * Time spent at each CPU level.
     */
    private long[] timeAtCpuLevel;

    public DiagnosticStats() {
        this.appUsages = new HashMap<>();
        this.timeAtCpuLevel = new long[CPU_LEVELS];
    }

    /**
     * Updates the time spent at the given CPU Level, during the indicated interval.
     */
    public void updateTimeAtCpuLevel(double systemCpuPercent, long intervalMs) {
        // Expects a fraction where 1.0 is full load. For example, 0.37 × 10 = 3.7 truncates to
        // band 3, while 1.0 gives 10 and is clamped to the last band, 9.
        int cpuLevel = Math.min(timeAtCpuLevel.length - 1, (int)(timeAtCpuLevel.length * systemCpuPercent));
        timeAtCpuLevel[cpuLevel] += intervalMs;
    }

    public long[] getTimeAtCpuLevel() {
        // Returns the live array, so callers see and can change the counts directly.
        return timeAtCpuLevel;
    }

    public AppUsage getAppUsage(int uid) {
        return appUsages.get(uid);
    }

    public Collection<AppUsage> getAppStats() {
        // A view of the map's values, so it reflects later registrations.
        return appUsages.values();
    }

    /**
     * Gets the apps whose total CPU percent is at least minimumTime, highest first.
     */
    public Collection<AppUsage> getTopAppStats(double minimumTime) {
        // Collect only the top items.
        List<AppUsage> rv = new ArrayList<>(appUsages.size());
        for (AppUsage appUsage : appUsages.values()) {
            // Apps whose total CPU percent is below minimumTime are left out before sorting.
            if (appUsage.getTotalUsage().getCpuPercent() >= minimumTime) {
                rv.add(appUsage);
            }
        }

        Collections.sort(rv, new Comparator<AppUsage>() {
            @Override
            public int compare(AppUsage appUsage, AppUsage appUsage2) {
                // Comparing the second argument to the first sorts in descending order.
                return Double.compare(appUsage2.getTotalUsage().getCpuPercent(), appUsage.getTotalUsage().getCpuPercent());
            }
        });
        return rv;
    }

    public Collection<AppUsage> getInstantTopAppStats(double minimumTime) {
        // Collect only the top items.
        List<AppUsage> rv = new ArrayList<>(appUsages.size());
        for (AppUsage appUsage : appUsages.values()) {
            // Same as getTopAppStats but ranked by the CPU percent of the latest increment, not
            // the total.
            if (appUsage.getLastIncrementCpuPercent() >= minimumTime) {
                rv.add(appUsage);
            }
        }

        Collections.sort(rv, new Comparator<AppUsage>() {
            @Override
            public int compare(AppUsage appUsage, AppUsage appUsage2) {
                return Double.compare(appUsage2.getLastIncrementCpuPercent(), appUsage.getLastIncrementCpuPercent());
            }
        });
        return rv;

    }

    public AppUsage registerAppUsage(int uid, String packageName) {
        AppUsage rv = new AppUsage(uid, packageName);
        // Registering a UID again replaces the earlier AppUsage and its accumulated counts.
        appUsages.put(uid, rv);
        return rv;
    }

    public void reset() {
        for (AppUsage appUsage : appUsages.values()) {
            // Entries stay registered; only their counts and the band times are cleared.
            appUsage.reset();
        }

        for (int i = 0; i < timeAtCpuLevel.length; i++) {
            timeAtCpuLevel[i] = 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes must stay in this order to match the reads in the Parcel constructor.
        dest.writeInt(appUsages.size());
        for (AppUsage appUsage : appUsages.values()) {
            appUsage.writeToParcel(dest, flags);
        }
        dest.writeInt(timeAtCpuLevel.length);
        for (int i = 0; i < timeAtCpuLevel.length; i++) {
            dest.writeLong(timeAtCpuLevel[i]);
        }
    }

    private DiagnosticStats(Parcel in) {
        int appUsageCount = in.readInt();
        appUsages = new HashMap<>(appUsageCount);
        for (int i = 0; i < appUsageCount; i++) {
            AppUsage appUsage = AppUsage.CREATOR.createFromParcel(in);
            // Keys come from the UID stored inside each AppUsage, not from a separately written
            // key.
            appUsages.put(appUsage.getUid(), appUsage);
        }

        int cpuLevels = in.readInt();
        // A band count of zero or less leaves timeAtCpuLevel null, so getTimeAtCpuLevel then
        // returns null.
        if (cpuLevels > 0) {
            timeAtCpuLevel = new long[cpuLevels];
            for (int i = 0; i < cpuLevels; i++) {
                timeAtCpuLevel[i] = in.readLong();
            }
        }

    }

    public static final Parcelable.Creator<DiagnosticStats> CREATOR
            = new Parcelable.Creator<DiagnosticStats>() {
        @Override
        public DiagnosticStats createFromParcel(Parcel in) {
            return new DiagnosticStats(in);
        }

        @Override
        public DiagnosticStats[] newArray(int size) {
            return new DiagnosticStats[size];
        }
    };
}
