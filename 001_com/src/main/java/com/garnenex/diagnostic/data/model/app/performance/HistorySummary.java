/*
 * Merges a list of HistoryItems into one item that spans from the first item's timestamp to the
 * last item's, and inherits every field, accessor and merge rule from HistoryItem. Its Parcel form
 * is the parent's, followed by startTimestamp.
 */
package com.garnenex.diagnostic.data.model.app.performance;

import android.os.Parcel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HistorySummary extends HistoryItem {

    long startTimestamp;

    public HistorySummary() {
        this(Collections.<HistoryItem>emptyList());
    }

    public HistorySummary(List<HistoryItem> items) {
        super();
        // The parent's empty constructor leaves the map null, and add needs it to look up uids.
        appSummaries = new HashMap<>();
        if (!items.isEmpty()) {
            for (HistoryItem item : items) {
                add(item);
            }
            // The range comes from list positions rather than min and max, so items must be in
            // time order; an empty list gives 0 for both ends.
            startTimestamp = items.get(0).getTimestamp();
            timestamp = items.get(items.size()-1).getTimestamp();
        } else {
            startTimestamp = timestamp = 0;
        }
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // startTimestamp is written after the parent's fields and read back from the same place.
        dest.writeLong(startTimestamp);
    }

    public static final Creator<HistorySummary> CREATOR = new Creator<HistorySummary>() {
        @Override
        public HistorySummary createFromParcel(Parcel in) {
            return new HistorySummary(in);
        }

        @Override
        public HistorySummary[] newArray(int size) {
            return new HistorySummary[size];
        }
    };

    protected HistorySummary(Parcel in) {
        super(in);
        startTimestamp = in.readLong();
    }
}
