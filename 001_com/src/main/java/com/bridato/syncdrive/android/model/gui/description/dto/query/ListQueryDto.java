package com.bridato.syncdrive.android.model.gui.description.dto.query;

import android.text.TextUtils;

import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

/**
 * A named list query with a range, page size and sort. buildKey() gives its identity for
 * toString() and hashCode(). The name is the type of item asked for.
 */
public class ListQueryDto extends QueryDtoImpl {

    /**
     * How much data a list query asks for. The local scan in LocalDescriptionChecker uses
     * SLIM_QUERY.
     */
    public enum QueryDensity {
        FULL_QUERY,
        SLIM_QUERY,
        ID_QUERY,
    }

    public QueryDensity density;
    public SortInfoDto sortInfo;
    public int endIndex;
    public int pageSize;
    public int startIndex;
    public String collectionName;
    /** Options handed on unchanged from one query to the next. */
    public java.util.Map<String, String> queryOptions;
    /** Set when the query asks for the items on this device. */
    public final java.util.concurrent.atomic.AtomicBoolean localQuery = new java.util.concurrent.atomic.AtomicBoolean(false);
    /** Set when the query is fetched page by page. */
    public final java.util.concurrent.atomic.AtomicBoolean paginated = new java.util.concurrent.atomic.AtomicBoolean(false);

    public ListQueryDto() {
        this.density = QueryDensity.FULL_QUERY;
        this.sortInfo = new SortInfoDto();
    }

    /**
     * Null and empty names give the same key. For name "PICTURE", start 0, end 10 and page size 5,
     * the text before sortInfo is "#PICTURE@0@10@5@".
     */
    public final StringBuilder buildKey() {
        StringBuilder key = new StringBuilder(96);
        key.append(QUERY_NAME_SEPARATOR);
        if (!TextUtils.isEmpty(this.name)) {
            key.append(this.name);
        }
        key.append(QUERY_SEPARATOR);
        key.append(this.startIndex);
        key.append(QUERY_SEPARATOR);
        key.append(this.endIndex);
        key.append(QUERY_SEPARATOR);
        key.append(this.pageSize);
        key.append(QUERY_SEPARATOR);
        SortInfoDto sortInfoDto = this.sortInfo;
        // sortInfo is public and may be set to null. The key then ends at the last separator.
        if (sortInfoDto != null) {
            sortInfoDto.appendTo(key);
        }
        return key;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal needs the same name, indices, page size and sortInfo. Density is not compared.
        if (super.equals(obj) && (obj instanceof ListQueryDto)) {
            ListQueryDto otherQuery = (ListQueryDto) obj;
            if (this.endIndex != otherQuery.endIndex || this.pageSize != otherQuery.pageSize || this.startIndex != otherQuery.startIndex) {
                return false;
            }
            if (this.sortInfo == null && otherQuery.sortInfo == null) {
                return true;
            }
            // Reached when at least one sortInfo is non-null. A null on this side only is unequal.
            if (this.sortInfo == null || !this.sortInfo.equals(otherQuery.sortInfo)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same polynomial as String.hashCode() over the key; "ab" gives 97*31+98 = 3105. The
        // cached value is reused until hashStale is set again.
        synchronized (this.hashStale) {
            if (this.hashStale.compareAndSet(true, false)) {
                StringBuilder key = buildKey();
                int hash = 0;
                int keyLength = key.length();
                for (int charIndex = 0; charIndex < keyLength; charIndex++) {
                    hash = (hash * 31) + key.charAt(charIndex);
                }
                this.cachedHash = hash;
            }
            return this.cachedHash;
        }
    }

    @Override
    public final String toString() {
        return buildKey().toString();
    }

    /** The type of item asked for ("PICTURE", "SONG" ...): the query's name. */
    public String getTypeOfItem() {
        return this.name;
    }

    public void setTypeOfItem(String typeOfItem) {
        setName(typeOfItem);
    }

    /** Two lists are equal when both are null or they hold equal items in the same order. */
    public static boolean areEqual(java.util.List<?> first, java.util.List<?> second) {
        return first == null ? second == null : first.equals(second);
    }

    public int getStartItem() {
        return startIndex;
    }

    public void setStartItem(int startItem) {
        hashStale.set(true);
        this.startIndex = startItem;
    }

    public int getEndItem() {
        return endIndex;
    }

    public void setEndItem(int endItem) {
        hashStale.set(true);
        this.endIndex = endItem;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        hashStale.set(true);
        this.pageSize = pageSize;
    }

    public QueryDensity getQueryDensity() {
        return density;
    }

    public void setQueryDensity(QueryDensity density) {
        this.density = density;
    }

    public SortInfoDto getSortInfo() {
        return sortInfo;
    }

    public void setSortInfo(SortInfoDto sortInfo) {
        hashStale.set(true);
        this.sortInfo = sortInfo;
    }

    /** The album, playlist or folder that the query is limited to, if any. */
    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }
}
