/*
 * Immutable, serializable record of a named app event with a count and a timestamp. Equality
 * compares all three fields, and toString renders them as name, count and formatted time.
 */
package com.bridato.syncdrive.android.model.appfeedback.appevent;

import com.bridato.syncdrive.android.model.appfeedback.utils.DateUtils;

import java.io.Serializable;

public class AppEvent implements Serializable {
    public final int count;
    public final String name;
    public final long timestamp;

    public AppEvent(String name, long timestamp, int count) {
        this.name = name;
        this.timestamp = timestamp;
        this.count = count;
    }

    public boolean equals(Object o) {
        boolean equal = false;
        if (!(o instanceof AppEvent)) {
            return false;
        }
        AppEvent that = (AppEvent) o;
        // name must be non-null, or equals throws NullPointerException, because the constructor
        // does not check it.
        if (this.name.equals(that.name) && this.count == that.count && this.timestamp == that.timestamp) {
            equal = true;
        }
        return equal;
    }

    public String toString() {
        // For example, name "UPGRADE" with count 3 prints as "UPGRADE:3:" followed by DateUtils's
        // rendering of the timestamp.
        return String.format("%s:%d:%s", new Object[]{this.name, Integer.valueOf(this.count), DateUtils.formatTimestamp(this.timestamp)});
    }
}
