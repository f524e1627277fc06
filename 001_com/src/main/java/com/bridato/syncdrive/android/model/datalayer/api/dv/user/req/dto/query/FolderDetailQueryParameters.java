/*
 * Holds the paging, sort and search settings of a folder-detail query, and bases identity on a
 * text key built from them. buildKey() is the source for equals, hashCode and toString, so two
 * objects are equal exactly when their keys match. queryString, typeOfItem and the inherited paths
 * are not part of the key, so objects that differ only in those compare equal.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query.SearchQueryItem;

public class FolderDetailQueryParameters extends QueryParameters {

    public String queryString;
    /** The query's item type name (ALL, DOCUMENT, SONG, MOVIE, PICTURE, GALLERY). */
    public String typeOfItem;
    public SearchQueryItem searchQueryItem = new SearchQueryItem();
    public SortInfoDto sortInfo = new SortInfoDto();
    public Integer pageSize;
    /**
     * Both page fields start at 0, because the assignment chain sets pageSize first and then
     * copies that value into pageIndex.
     */
    public Integer pageIndex = pageSize = 0;

    public FolderDetailQueryParameters() {
        super();
    }

    public final StringBuilder buildKey() {
        final StringBuilder key = new StringBuilder(96);
        // pageIndex and pageSize must be non-null here, because intValue() is called on both. For
        // example, page 2 with size 50 gives "#2#50#".
        key.append('#').append(pageIndex.intValue()).append('#').append(pageSize.intValue()).append('#');
        // A null sort adds nothing, but the '#' after it is still written, so the search part
        // always follows the fourth '#'.
        if (sortInfo != null) {
            sortInfo.appendTo(key);
        }
        key.append('#');

        if (searchQueryItem != null) {
            // StringBuilder.append(Object) writes the item's toString(), so that method determines
            // how queries are distinguished.
            key.append(searchQueryItem);
        }

        return key;
    }

    @Override
    public final boolean equals(final Object obj) {
        // Equality compares the built keys as strings, so it follows any change to buildKey().
        return obj instanceof FolderDetailQueryParameters
                && ((FolderDetailQueryParameters) obj).buildKey().toString().equals(buildKey().toString());
    }

    @Override
    public final int hashCode() {
        // This uses the same 31-based formula as String.hashCode over the key, which keeps
        // hashCode consistent with the key-based equals.
        final StringBuilder s = buildKey();
        final int len = s.length();
        int h = 0;
        for (int i = 0; i < len; i++) {
            h = 31 * h + s.charAt(i);
        }
        return h;
    }

    @Override
    public final String toString() {
        return buildKey().toString();
    }

    public SortInfoDto getSortInfo() {
        return sortInfo;
    }

    public void setSortInfo(SortInfoDto sortInfo) {
        this.sortInfo = sortInfo;
    }

    public SearchQueryItem getQuery() {
        return searchQueryItem;
    }

    public void setQuery(SearchQueryItem searchQueryItem) {
        this.searchQueryItem = searchQueryItem;
    }

    /** The page asked for, from 1. */
    public Integer getPage() {
        return pageIndex;
    }

    public void setPage(Integer page) {
        this.pageIndex = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
