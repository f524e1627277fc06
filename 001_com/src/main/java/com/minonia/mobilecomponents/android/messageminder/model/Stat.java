/*
 * Gson model of one statistics bucket: byte total, message count and period number, all 0 when
 * absent. Only count can be changed after parsing.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

/**
 * Json statistic object
 *
 */
public class Stat {
    @SerializedName("bytes")
    private long bytes;
    @SerializedName("count")
    private long count;
    @SerializedName("period")
    private int period;

    public final long getBytes() {
        return this.bytes;
    }

    public final long getCount() {
        return this.count;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final void setCount(long count) {
        this.count = count;
    }
}
