/*
 * Serializable search request (query text, field, start, count, optional range and sort) whose
 * equality and hash are both taken from its toString text, so two objects are equal exactly when
 * they render the same string.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

import java.io.Serializable;

public class SearchQueryParameters implements Serializable {
    public RangeInfoDto range;
    public String query = "";
    public String field = "";
    public SortInfoDto sort = new SortInfoDto();
    public int start;
    public int count;

    @Override
    public boolean equals(Object object) {
        return object instanceof SearchQueryParameters && ((SearchQueryParameters) object).toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        // Renders, for example, start 0 and count 20 as "...,start=0,count=20,". Each section ends
        // in a comma except sort, and range and sort appear only when non-null.
        StringBuilder queryString = new StringBuilder();
        queryString.append("query=").append(QueryParameters.formatValue(this.query)).append(",");
        queryString.append("field=").append(QueryParameters.formatValue(this.field)).append(",");
        queryString.append("start=").append(this.start).append(",");
        queryString.append("count=").append(this.count).append(",");
        if (this.range != null) {
            queryString.append("range=").append(QueryParameters.formatRange(this.range)).append(",");
        }
        // sort starts as a new SortInfoDto, so this section is printed unless a caller sets sort
        // to null.
        if (this.sort != null) {
            queryString.append("sort={").append(QueryParameters.formatSort(this.sort)).append("}");
        }
        return queryString.toString();
    }

    public String getFieldName() {
        return field;
    }

    public SortInfoDto getSortInfo() {
        return sort;
    }

    public String getQuery() {
        return query;
    }

    /** The first page asked for, from 1. */
    public Integer getPage() {
        // Returns start autoboxed; start defaults to 0.
        return start;
    }

    public Integer getPageSize() {
        return count;
    }
}
