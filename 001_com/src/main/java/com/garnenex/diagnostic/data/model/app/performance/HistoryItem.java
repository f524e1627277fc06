/*
 * Captures one period ending at timestamp: per-app usage summaries, a histogram of time spent at
 * each CPU level, disk IO usage, and CPU time during high IO. The building constructor copies its
 * inputs, so later polling does not change the snapshot. add merges another item into this one,
 * which is how HistorySummary combines many periods. Items travel through a Parcel, where ioUsage
 * and highIoCpuTime may be null.
 */
package com.garnenex.diagnostic.data.model.app.performance;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnenex.diagnostic.data.polling.CpuPoll;
import com.garnenex.diagnostic.data.polling.DiskStatsPoll;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class HistoryItem implements Parcelable {

    /**
     * Keyed by uid; getSummaryMap and getAppSummaries expose this map itself, not a copy.
     */
    Map<Integer,AppUsageSummary> appSummaries;
    long[] timeAtCpuLevel;
    DiskStatsPoll.Usage ioUsage;
    CpuPoll.CpuTime highIoCpuTime;
    long timestamp;

    public HistoryItem(Collection<AppUsage> apps, long[] timeAtCpuLevel,
                       DiskStatsPoll.Usage ioUsage,
                       CpuPoll.CpuTime highIoCpuTime,
                       long timestamp) {
        // get sanitized data
        appSummaries = new HashMap<>(apps.size());
        for (AppUsage app : apps) {
            final Data d = app.getTotalUsage();
            // An app is kept only if its totals were last updated at or before timestamp and show
            // some CPU time, so apps with no usage so far are left out.
            if (d.getUpdatedAt() <= timestamp &&
                    d.getTotalAppTime() > 0) {
                // AppUsageSummary copies both Data objects, so the app's running totals keep
                // changing without touching this item.
                appSummaries.put(app.getUid(), new AppUsageSummary(app.getUid(),
                        d, app.getHighCpuIoUsage()));
            }
        }
        this.timeAtCpuLevel = Arrays.copyOf(timeAtCpuLevel, timeAtCpuLevel.length);
        this.highIoCpuTime = new CpuPoll.CpuTime(highIoCpuTime);
        this.ioUsage = new DiskStatsPoll.Usage(ioUsage);
        this.timestamp = timestamp;
    }

    /**
     * Leaves every field null or 0; HistorySummary creates appSummaries itself before calling add.
     */
    public HistoryItem() {

    }

    public Collection<AppUsageSummary> getAppSummaries() {
        return appSummaries.values();
    }

    public Map<Integer, AppUsageSummary> getSummaryMap() {
        return appSummaries;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long[] getTimeAtCpuLevel() {
        return timeAtCpuLevel;
    }

    public DiskStatsPoll.Usage getIoUsage() {
        return ioUsage;
    }

    public long getTotalCpuTime() {
        long totalCpuTime = 0;
        for (int i = 0; i < timeAtCpuLevel.length; i++) {
            totalCpuTime += timeAtCpuLevel[i];
        }
        return totalCpuTime;
    }

    public double getCpuPercent() {
        if (timeAtCpuLevel == null) return 0;
        long totalCpuTime = 0;
        double m = 0;
        for (int i = 0; i < timeAtCpuLevel.length; i++) {
            totalCpuTime += timeAtCpuLevel[i];
            // Each bucket is weighted by its midpoint i+0.5, and dividing by length times total
            // maps the mean onto 0 to 1. With 4 buckets and times {0, 0, 10, 10}, m = 25 + 35 = 60
            // and the result is 60 / (4 × 20) = 0.75.
            m += timeAtCpuLevel[i]*((i+0.5));
        }
        // An all-zero histogram, like an empty one, gives 0 instead of a division by zero.
        if (totalCpuTime == 0) return 0;
        return m/(timeAtCpuLevel.length*totalCpuTime);
    }

    public void add(HistoryItem item) {
        for (AppUsageSummary summary : item.getAppSummaries()) {
            final int uid = summary.getUid();
            AppUsageSummary total = appSummaries.get(uid);
            if (total == null) {
                // A uid first seen here gets its own copy, so later adds never modify the other
                // item's summary.
                total = new AppUsageSummary(summary);
                appSummaries.put(uid, total);
                continue;
            }
            total.add(summary);
        }

        final long[] sumTimeAtCpuLevel = item.getTimeAtCpuLevel();
        // Histograms are summed element by element. A null or empty one takes a copy of the
        // item's, and when both are non-empty with different lengths the item's histogram is
        // ignored.
        if (timeAtCpuLevel == null || timeAtCpuLevel.length == 0) {
            timeAtCpuLevel = Arrays.copyOf(sumTimeAtCpuLevel, sumTimeAtCpuLevel.length);
        } else if (timeAtCpuLevel.length == sumTimeAtCpuLevel.length) {
            for (int i = 0; i < sumTimeAtCpuLevel.length; i++) {
                timeAtCpuLevel[i] += sumTimeAtCpuLevel[i];
            }
        }

        if (item.ioUsage != null) {
            // IO usage and high-IO CPU time follow one rule: copy when absent, otherwise merge in
            // place; a null in the item changes nothing.
            if (ioUsage == null) {
                ioUsage = new DiskStatsPoll.Usage(item.ioUsage);
            } else {
                ioUsage.merge(item.ioUsage);
            }
        }

        if (item.highIoCpuTime != null) {
            if (highIoCpuTime == null) {
                highIoCpuTime = new CpuPoll.CpuTime(item.highIoCpuTime);
            } else {
                highIoCpuTime.add(item.highIoCpuTime);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: timestamp, histogram, summary count then each
        // summary, then the two nullable objects.
        dest.writeLong(timestamp);
        dest.writeLongArray(timeAtCpuLevel);
        dest.writeInt(appSummaries.size());
        for (AppUsageSummary summary : appSummaries.values()) {
            summary.writeToParcel(dest, flags);
        }
        // writeTypedObject writes a null marker for a null object, and readTypedObject returns
        // null for it.
        dest.writeTypedObject(ioUsage, flags);
        dest.writeTypedObject(highIoCpuTime, flags);
    }

    public static final Creator<HistoryItem> CREATOR = new Creator<HistoryItem>() {
        @Override
        public HistoryItem createFromParcel(Parcel in) {
            return new HistoryItem(in);
        }

        @Override
        public HistoryItem[] newArray(int size) {
            return new HistoryItem[size];
        }
    };

    protected HistoryItem(Parcel in) {
        timestamp = in.readLong();
        timeAtCpuLevel = in.createLongArray();
        int summariesSize = in.readInt();
        appSummaries = new HashMap<>(summariesSize);
        for (int i = 0; i < summariesSize; i++) {
            AppUsageSummary summary = AppUsageSummary.CREATOR.createFromParcel(in);
            appSummaries.put(summary.getUid(), summary);
        }
        ioUsage = in.readTypedObject(DiskStatsPoll.Usage.CREATOR);
        highIoCpuTime = in.readTypedObject(CpuPoll.CpuTime.CREATOR);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HistoryItem that = (HistoryItem) o;

        if (timestamp != that.timestamp) return false;
        if (!appSummaries.equals(that.appSummaries)) return false;
        if (!Arrays.equals(timeAtCpuLevel, that.timeAtCpuLevel))
            return false;
        return ioUsage != null ? ioUsage.equals(that.ioUsage) : that.ioUsage == null;
    }

    @Override
    public int hashCode() {
        int result = appSummaries.hashCode();
        result = 31 * result + Arrays.hashCode(timeAtCpuLevel);
        result = 31 * result + (ioUsage != null ? ioUsage.hashCode() : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }
}
