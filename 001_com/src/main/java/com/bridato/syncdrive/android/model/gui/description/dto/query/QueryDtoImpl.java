/*
 * Holds a query's name and caches a hash of its key string, which is '#' followed by the name.
 * setName marks the hash stale, and hashCode recomputes it only on the first call after that.
 * equals compares the names alone.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class QueryDtoImpl implements Serializable {

    public static final char QUERY_NAME_SEPARATOR = '#';
    public static final char QUERY_SEPARATOR = '@';
    public transient volatile int cachedHash;
    public String name;
    public final AtomicBoolean hashStale = new AtomicBoolean(true);

    @Override
    public String toString() {
        // Null and empty names both give "#". The name "SONG" gives "#SONG", so null and empty
        // names share one hash.
        StringBuilder key = new StringBuilder(64);
        key.append(QUERY_NAME_SEPARATOR);
        if (!TextUtils.isEmpty(this.name)) {
            key.append(this.name);
        }
        return key.toString();
    }

    public final void setName(String name) {
        this.hashStale.set(true);
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof QueryDtoImpl)) {
            // For any object that is not a QueryDtoImpl this is Object identity, so it returns
            // false, and null gives false too.
            return super.equals(obj);
        }
        return TextUtils.equals(this.name, ((QueryDtoImpl) obj).name);
    }

    @Override
    public int hashCode() {
        // compareAndSet lets one caller clear the flag and recompute. Others wait on the lock and
        // then return the volatile cached value.
        synchronized (this.hashStale) {
            if (this.hashStale.compareAndSet(true, false)) {
                this.cachedHash = toString().hashCode();
            }
            return this.cachedHash;
        }
    }
}
