/*
 * Holds raw usage counters: user and system CPU ticks, summed vss and rss with the number of
 * samples in count, app and system-wide IO time, system-wide CPU time and the latest update time.
 * add merges another instance by summing every counter and keeping the later updatedAt. Because of
 * this, averages and shares are derived from the sums only when read. The share getters return 0
 * when their denominator is 0 and cap their result at 1.
 */
package com.garnenex.diagnostic.data.model.app.performance;

import android.os.Parcel;
import android.os.Parcelable;

public class Data implements Parcelable {

    /**
     * Package-private so AppUsage can update the counters in place.
     */
    long userTime;
    long systemTime;
    long vss;
    long rss;
    long appIoTime;
    long totalIoTime;
    long totalCpuTime;
    int count;
    long updatedAt;

    public Data(long userTime, long systemTime, long vss, long rss,
                long appIoTime, long totalIoTime, long totalCpuTime,
                long updatedAt) {
        this.userTime = userTime;
        this.systemTime = systemTime;
        this.vss = vss;
        this.rss = rss;
        this.appIoTime = appIoTime;
        this.totalIoTime = totalIoTime;
        this.totalCpuTime = totalCpuTime;
        this.updatedAt = updatedAt;
        count = 0;
    }

    public Data() {
        reset();
    }

    public Data(Data data) {
        set(data);
    }

    public void set(Data data) {
        userTime = data.userTime;
        systemTime = data.systemTime;
        vss = data.vss;
        rss = data.rss;
        appIoTime = data.appIoTime;
        totalIoTime = data.totalIoTime;
        totalCpuTime = data.totalCpuTime;
        updatedAt = data.updatedAt;
        count = data.count;
    }

    public void add(Data data) {
        userTime += data.userTime;
        systemTime += data.systemTime;
        vss += data.vss;
        rss += data.rss;
        count += data.count;
        appIoTime += data.appIoTime;
        totalIoTime += data.totalIoTime;
        totalCpuTime += data.totalCpuTime;
        // updatedAt takes the later time instead of a sum: 50 and 80 give 80.
        updatedAt = Math.max(updatedAt, data.updatedAt);
    }

    public long getTotalAppTime() {
      return systemTime + userTime;
    }

    public double getCpuPercent() {
        // App share of system CPU time: (30 + 20) / 200 gives 0.25; results above 1 are capped and
        // a zero total gives 0.
        return totalCpuTime > 0 ? Math.min(1, (userTime+systemTime)/(double)totalCpuTime) : 0;
    }

    public double getIOPercent() {
        // Same rule for IO: appIoTime 50 of totalIoTime 400 gives 0.125.
        return totalIoTime > 0 ? Math.min(1, appIoTime/(double)totalIoTime) : 0;
    }

    public long getUserTime() {
        return userTime;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public long getVss() {
        // vss is stored as a sum over count samples, so this returns the rounded mean: 3001 over 2
        // gives 1501.
        return Math.round(vss/(double)count);
    }

    public long getRss() {
        return Math.round(rss/(double)count);
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getAppIoTime() {
        return appIoTime;
    }

    public long getTotalIoTime() {
        return totalIoTime;
    }

    public long getTotalCpuTime() {
        return totalCpuTime;
    }

    public double getSystemRatio() {
        // System share of the app's own CPU time: system 20 of 50 total gives 0.4.
        return getTotalAppTime() > 0 ? Math.min(1, systemTime/(double)getTotalAppTime()) : 0;
    }

    public Data reset() {
        // One chained assignment clears all nine fields; returning this lets a caller reset and
        // use the object in one expression.
        userTime = systemTime = vss = rss = appIoTime = totalIoTime = totalCpuTime =
                updatedAt = count = 0;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order, with count as an int between totalCpuTime and updatedAt, must match the
        // Parcel constructor.
        dest.writeLong(userTime);
        dest.writeLong(systemTime);
        dest.writeLong(vss);
        dest.writeLong(rss);
        dest.writeLong(appIoTime);
        dest.writeLong(totalIoTime);
        dest.writeLong(totalCpuTime);
        dest.writeInt(count);
        dest.writeLong(updatedAt);
    }

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    protected Data(Parcel in) {
        userTime = in.readLong();
        systemTime = in.readLong();
        vss = in.readLong();
        rss = in.readLong();
        appIoTime = in.readLong();
        totalIoTime = in.readLong();
        totalCpuTime = in.readLong();
        count = in.readInt();
        updatedAt = in.readLong();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Data data = (Data) o;

        // Compares all nine fields, the same ones hashCode folds in.
        if (userTime != data.userTime) return false;
        if (systemTime != data.systemTime) return false;
        if (vss != data.vss) return false;
        if (rss != data.rss) return false;
        if (appIoTime != data.appIoTime) return false;
        if (totalIoTime != data.totalIoTime) return false;
        if (totalCpuTime != data.totalCpuTime) return false;
        if (updatedAt != data.updatedAt) return false;
        return count == data.count;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by xoring its high and low 32 bits, then combined with the
        // usual factor 31.
        int result = (int) (userTime ^ (userTime >>> 32));
        result = 31 * result + (int) (systemTime ^ (systemTime >>> 32));
        result = 31 * result + (int) (vss ^ (vss >>> 32));
        result = 31 * result + (int) (rss ^ (rss >>> 32));
        result = 31 * result + (int) (appIoTime ^ (appIoTime >>> 32));
        result = 31 * result + (int) (totalIoTime ^ (totalIoTime >>> 32));
        result = 31 * result + (int) (totalCpuTime ^ (totalCpuTime >>> 32));
        result = 31 * result + (int) (updatedAt ^ (updatedAt >>> 32));
        result = 31 * result + count;
        return result;
    }
}
