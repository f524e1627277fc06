/*
 * Describes how a listing is sorted and filtered: a sort field, a direction and a fixed query,
 * which default to "name", "asc" and an empty query. appendTo and toString render these three
 * values as text, and equals compares them. hashCode is derived from toString and cached in the
 * two transient fields.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class SortInfoDto implements Serializable {

    public String sortField = "name"; //$NON-NLS-1$

    public String sortType = "asc";

    public final transient AtomicBoolean hashComputed = new AtomicBoolean(true);
    public transient volatile int cachedHashCode;

    public final String query;

    public SortInfoDto() {
        query = "";
    }

    /**
     * Writes "$field$type$query" and keeps every separator even when a part is empty, so the
     * defaults give "$name$asc$".
     */
    public void appendTo(StringBuilder sb) {
        sb.append("$");
        if (!TextUtils.isEmpty(sortField)) {
            sb.append(sortField);
        }
        sb.append('$');
        if (!TextUtils.isEmpty(sortType)) {
            sb.append(sortType);
        }
        sb.append('$');
        if (!TextUtils.isEmpty(query)) {
            sb.append(query);
        }
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        if (o instanceof SortInfoDto) {
            SortInfoDto that = (SortInfoDto) o;
            return TextUtils.equals(sortField, that.sortField)
                    && TextUtils.equals(sortType, that.sortType)
                    && TextUtils.equals(query, that.query);
        }
        // Any other type, or null, reaches Object.equals, which is true only for this same
        // instance, so the result is false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // computed once from toString() and cached afterwards
        int h = cachedHashCode;
        // hashComputed starts true, so the first call flips it and computes; later calls reuse the
        // cache unless it holds 0. After deserialization the transient flag is null and the cache
        // is 0, so every call recomputes. A change to sortField or sortType after the first call
        // does not refresh a non-zero cache.
        if (hashComputed == null || hashComputed.compareAndSet(true, false) || h == 0) {
            h = toString().hashCode();
            cachedHashCode = h;
        }
        return h;
    }

    @Override
    public String toString() {
        // The defaults give "field=name&sortType=asc&"; a query of "x" gives
        // "field=name&sortType=asc&query=x".
        return query.isEmpty() ? "field=" + sortField +
                "&sortType=" + sortType + "&" : "field=" + sortField +
                "&sortType=" + sortType + "&query=" + query;
    }
}
