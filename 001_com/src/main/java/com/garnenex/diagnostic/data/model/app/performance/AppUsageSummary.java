/*
 * Pairs a uid with two Data totals, one over all batches and one over high-CPU sessions, for use
 * in history snapshots. Every constructor copies the Data it is given, so later changes to the
 * source do not reach the summary. add sums another summary into this one field by field.
 */
package com.garnenex.diagnostic.data.model.app.performance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class AppUsageSummary implements Parcelable {

    private int uid;
    private Data avgUsage;
    private Data highUsage;

    public AppUsageSummary(int uid, Data avgUsage, Data highUsage) {
        this.uid = uid;
        this.avgUsage = new Data(avgUsage);
        this.highUsage = new Data(highUsage);
    }

    public AppUsageSummary(int uid) {
        this(uid, new Data(), new Data());
    }

    public AppUsageSummary() {
        this(0);
    }

    public AppUsageSummary(AppUsageSummary summary) {
        // Goes through the main constructor, so the new summary shares no Data with the source.
        this(summary.uid, summary.avgUsage, summary.highUsage);
    }

    public void reset() {
        avgUsage.reset();
        highUsage.reset();
    }

    public Data getAvgUsage() {
        return avgUsage;
    }

    public Data getHighUsage() {
        return highUsage;
    }

    public int getUid() {
        return uid;
    }

    public double getHighUsageRatio() {
        // Share of IO time that fell in high-usage periods: 300 of 1200 gives 0.25, printed as
        // 25.00 by toString.
        return highUsage.getTotalIoTime()/(double)avgUsage.getTotalIoTime();
    }

    public void add(AppUsageSummary summary) {
        // Counters are summed without checking uid; HistoryItem.add pairs summaries by uid before
        // calling this.
        avgUsage.add(summary.avgUsage);
        highUsage.add(summary.highUsage);
    }

    @Override
    public String toString() {
        return String.format(Locale.US,
            "%d cpu=%.2f %.2f io=%.2f %.2f sys-ratio=%.2f %.2f high-time-percent=%.2f",
            uid, avgUsage.getCpuPercent()*100, highUsage.getCpuPercent()*100,
            avgUsage.getIOPercent()*100, highUsage.getIOPercent()*100,
            avgUsage.getSystemRatio(), highUsage.getSystemRatio(),
            getHighUsageRatio()*100);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: uid, then average usage, then high usage.
        dest.writeInt(uid);
        avgUsage.writeToParcel(dest, flags);
        highUsage.writeToParcel(dest, flags);
    }

    public static final Creator<AppUsageSummary> CREATOR = new Creator<AppUsageSummary>() {
        @Override
        public AppUsageSummary createFromParcel(Parcel in) {
            return new AppUsageSummary(in);
        }

        @Override
        public AppUsageSummary[] newArray(int size) {
            return new AppUsageSummary[size];
        }
    };

    protected AppUsageSummary(Parcel in) {
        uid = in.readInt();
        avgUsage = Data.CREATOR.createFromParcel(in);
        highUsage = Data.CREATOR.createFromParcel(in);
    }
}
