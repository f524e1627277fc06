/*
 * Groups one uid with four TrafficCounter2 buckets named data, wifi, dataForeground and
 * wifiForeground. NetworkStatsManagerProvider.queryUidTotals fills data from mobile queries and
 * wifi from Wi-Fi queries, and leaves the two foreground counters at zero. totalRx and totalTx
 * each sum one direction across all four counters, compareTo orders usages by the sum of both, and
 * add merges another usage into this one in place.
 */
package com.garvimex.base.data.appnetworkstats.model;

public final class UidUsage implements Comparable {

    public final int uid;

    public final TrafficCounter2 data;

    public final TrafficCounter2 wifi;

    public final TrafficCounter2 dataForeground;

    public final TrafficCounter2 wifiForeground;

    /**
     * Keeps the given counter objects rather than copies, so adds made through this usage also
     * change them for any other holder. No counter may be null, because the totals, add, equals
     * and hashCode all dereference each of them.
     */
    public UidUsage(int uid, TrafficCounter2 data, TrafficCounter2 wifi, TrafficCounter2 dataForeground,
            TrafficCounter2 wifiForeground) {
        this.uid = uid;
        this.data = data;
        this.wifi = wifi;
        this.dataForeground = dataForeground;
        this.wifiForeground = wifiForeground;
    }

    public final long totalRx() {
        return this.data.rxBytes //
                + this.wifi.rxBytes //
                + this.dataForeground.rxBytes //
                + this.wifiForeground.rxBytes;
    }

    public final long totalTx() {
        return this.data.txBytes //
                + this.wifi.txBytes //
                + this.dataForeground.txBytes //
                + this.wifiForeground.txBytes;
    }

    /**
     * Adds each of the other usage's four counters into the matching counter here and returns this
     * for chaining. The two uids are not compared, so usages with different uids can be merged.
     */
    public final UidUsage add(UidUsage factory) {
        this.data.add(factory.data);
        this.wifi.add(factory.wifi);
        this.dataForeground.add(factory.dataForeground);
        this.wifiForeground.add(factory.wifiForeground);
        return this;
    }

    /**
     * Starts every counter at rx 0 and tx 0, so a new usage totals 0 and compares as 0 against any
     * other empty usage.
     */
    public static UidUsage forUid(int uid) {
        TrafficCounter2 dataCounter = new TrafficCounter2(0L, 0L);
        TrafficCounter2 wifiCounter = new TrafficCounter2(0L, 0L);
        TrafficCounter2 dataForegroundCounter = new TrafficCounter2(0L, 0L);
        TrafficCounter2 wifiForegroundCounter = new TrafficCounter2(0L, 0L);

        return new UidUsage(uid, dataCounter, wifiCounter, dataForegroundCounter, wifiForegroundCounter);
    }

    /**
     * Example: a usage with totalRx 300 and totalTx 100 compares greater than one totalling 250
     * bytes. A null argument also makes this usage compare greater.
     */
    @Override
    public final int compareTo(Object another) {
        UidUsage anotherUidUsage = (UidUsage) another;
        if (anotherUidUsage == null) {
            return 1;
        }
        long abytes = this.totalRx() + this.totalTx();
        long bbytes = anotherUidUsage.totalRx() + anotherUidUsage.totalTx();
        if (abytes < bbytes) {
            return -1;
        } else if (abytes == bbytes) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        UidUsage uidUsage = (UidUsage) o;

        if (this.uid != uidUsage.uid) return false;
        if (!this.data.equals(uidUsage.data)) return false;
        if (!this.wifi.equals(uidUsage.wifi)) return false;
        if (!this.dataForeground.equals(uidUsage.dataForeground)) return false;
        return this.wifiForeground.equals(uidUsage.wifiForeground);
    }

    @Override
    public final int hashCode() {
        int result = this.uid;
        result = 31 * result + this.data.hashCode();
        result = 31 * result + this.wifi.hashCode();
        result = 31 * result + this.dataForeground.hashCode();
        result = 31 * result + this.wifiForeground.hashCode();
        return result;
    }

}
