/*
 * Accumulates CPU time, memory and IO shares for one app uid across polling batches. addUsage
 * takes two snapshots of a process plus a batch timestamp and sums their deltas into
 * lastIncrement. postBatchUpdate with that timestamp then sets the system-wide denominators,
 * scales the increment, and folds it into totalUsage, and into highCpuIoUsage for high-CPU
 * sessions, before clearing it. A Parcel carries only the uid, package name and the two totals.
 */
package com.garnenex.diagnostic.data.model.app.performance;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnenex.diagnostic.data.polling.CpuPoll;
import com.garnenex.diagnostic.data.polling.ProcessPoll;

import java.util.Locale;

public class AppUsage implements Parcelable {

    private int uid;
    private String packageName;
    private Data totalUsage;
    /**
     * Usage of the batch in progress; cleared when addUsage sees a new batch timestamp and after
     * postBatchUpdate folds it in.
     */
    private Data lastIncrement;
    private Data highCpuIoUsage;
    private double lastIncrementCpuPercent;

    public AppUsage(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
        totalUsage = new Data();
        lastIncrement = new Data();
        highCpuIoUsage = new Data();
    }

    public Data getTotalUsage() {
        return totalUsage;
    }

    public Data getHighCpuIoUsage() {
        return highCpuIoUsage;
    }

    public Data getLastIncrement() {
        return lastIncrement;
    }

    public double getLastIncrementCpuPercent() {
        return lastIncrementCpuPercent;
    }

    @Override
    public String toString() {
        // CPU and IO shares are printed as percentages (0.25 prints 25.00), while the system
        // ratios stay as 0 to 1 fractions.
        return String.format(Locale.US,
            "%d %s cpu=%.2f %.2f %.2f io=%.2f %.2f sys_ratio=%.2f %.2f",
            uid, packageName,
            getLastIncrementCpuPercent()*100, totalUsage.getCpuPercent()*100, highCpuIoUsage.getCpuPercent()*100,
            totalUsage.getIOPercent()*100, highCpuIoUsage.getIOPercent()*100,
            totalUsage.getSystemRatio(), highCpuIoUsage.getSystemRatio());
    }

    public int getUid() {
        return uid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void reset() {
        lastIncrement.reset();
        totalUsage.reset();
        highCpuIoUsage.reset();
    }

    public long addUsage(ProcessPoll.ProcessHeader previous, ProcessPoll.ProcessHeader current, long updatedAt) {
        // A different timestamp means a new batch, so stale values are dropped; calls that share a
        // timestamp keep summing into the same increment.
        if (this.lastIncrement.updatedAt != updatedAt) {
            this.lastIncrement.reset();
            lastIncrementCpuPercent = 0;
        }

        // Deltas between snapshots are clamped at zero: systemTime 100 then 130 gives 30, while a
        // counter that drops gives 0 rather than a negative time.
        final long systemTime = Math.max(0L, current.systemTime - previous.systemTime);
        final long userTime = Math.max(0L, current.userTime - previous.userTime);
        // Memory is the mean of the two snapshots, rounded: vss 1000 and 1001 give 1001.
        final long vss = Math.round((previous.vss + current.vss)/2D);
        final long rss = Math.round((previous.rss + current.rss)/2D);
        lastIncrement.systemTime += systemTime;
        lastIncrement.userTime += userTime;
        lastIncrement.vss += vss;
        lastIncrement.rss += rss;
        // count stays 1 instead of growing, so several processes of one uid in a batch give summed
        // per-process means, and each batch adds 1 to count in the totals.
        lastIncrement.count = 1;

        lastIncrement.updatedAt = updatedAt;
        return systemTime + userTime;
    }

    public void postBatchUpdate(long updatedAt, double highCpuSessionRatio,
                                CpuPoll.CpuTime totalCpuTime,
                                long appIoTime, long totalIoTime,
                                boolean isHighCpuSession) {
        // The denominators are set even for an app with no usage in this batch, so its totals
        // still grow by the system's CPU and IO time and its share falls.
        lastIncrement.totalCpuTime = totalCpuTime.getTotalTime();
        lastIncrement.totalIoTime = totalIoTime;

        // check if we've been updated since and adjust accordingly
        if (lastIncrement.updatedAt == updatedAt && lastIncrement.getTotalAppTime() > 0) {
            // Only when this batch added CPU time: scale the CPU times by highCpuSessionRatio
            // (systemTime 40 with ratio 0.5 becomes 20) and record the app's IO time.
            lastIncrement.systemTime = Math.round(lastIncrement.systemTime*highCpuSessionRatio);
            lastIncrement.userTime = Math.round(lastIncrement.userTime*highCpuSessionRatio);
            lastIncrement.count = 1;
            lastIncrement.appIoTime = appIoTime;
        }

        // The increment counts in highCpuIoUsage only for high-CPU sessions, but always counts in
        // totalUsage.
        if (isHighCpuSession) {
            highCpuIoUsage.add(lastIncrement);
        }
        totalUsage.add(lastIncrement);
        // The share is read before reset, which zeroes every field including updatedAt.
        lastIncrementCpuPercent = lastIncrement.getCpuPercent();
        lastIncrement.reset();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor below; lastIncrement and
        // lastIncrementCpuPercent are not written, so a restored object reports 0 for the latter.
        dest.writeInt(uid);
        dest.writeString(packageName);
        totalUsage.writeToParcel(dest, flags);
        highCpuIoUsage.writeToParcel(dest, flags);
    }

    public static final Creator<AppUsage> CREATOR = new Creator<AppUsage>() {
        @Override
        public AppUsage createFromParcel(Parcel in) {
            return new AppUsage(in);
        }

        @Override
        public AppUsage[] newArray(int size) {
            return new AppUsage[size];
        }
    };

    protected AppUsage(Parcel in) {
        uid = in.readInt();
        packageName = in.readString();
        totalUsage = Data.CREATOR.createFromParcel(in);
        highCpuIoUsage = Data.CREATOR.createFromParcel(in);
        lastIncrement = new Data();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppUsage appUsage = (AppUsage) o;

        if (uid != appUsage.uid) return false;
        if (Double.compare(appUsage.lastIncrementCpuPercent, lastIncrementCpuPercent) != 0) return false;
        if (!packageName.equals(appUsage.packageName)) return false;
        if (!totalUsage.equals(appUsage.totalUsage)) return false;
        if (!highCpuIoUsage.equals(appUsage.highCpuIoUsage)) return false;
        return lastIncrement.equals(appUsage.lastIncrement);
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = uid;
        result = 31 * result + packageName.hashCode();
        result = 31 * result + totalUsage.hashCode();
        result = 31 * result + lastIncrement.hashCode();
        temp = Double.doubleToLongBits(lastIncrementCpuPercent);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
