/*
 * Holds the sort field, sort direction and query string of a list request, defaulting to name, asc
 * and empty. equals compares the three fields as strings and hashCode hashes toString, so objects
 * with equal fields render the same string and hash alike. The setters raise hashStale and
 * hashCode lowers it, while readObject re-creates that transient flag after deserialization.
 */
package com.bridato.syncdrive.android.model.datalayer.conn.dto;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class SortInfoDto implements Serializable {

    private static final String DELIMITER = "&";

    // Client-side hashCode
    transient public AtomicBoolean hashStale = new AtomicBoolean(true);
    /**
     * Cached hash of toString(). It is recomputed on every hashCode() call, so writes to the
     * public fields are picked up as well.
     */
    transient public volatile int hashCodeCache;

    public SortInfoDto() {
        this.sortField = "name"; //default sortField
        this.sortType = "asc";
        this.query = "";
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField( String sortField ) {
        hashStale.set( true );
        this.sortField = sortField;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType( String sortType ) {
        hashStale.set( true );
        this.sortType = sortType;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Assigning these public fields directly leaves hashStale unchanged; only the setters raise
     * it.
     */
    public String sortField;
    public String sortType;
    public String query;

    @Override
    public boolean equals( Object obj ) {
        // Only the three strings count, and TextUtils.equals treats two nulls as equal.
        if( obj instanceof SortInfoDto) {
            SortInfoDto other = ( (SortInfoDto) obj );
            boolean result = true;
            result = result && TextUtils.equals(sortField, other.sortField);
            result = result && TextUtils.equals(sortType, other.sortType);
            result = result && TextUtils.equals(query, other.query);
            return result;
        }
        // Any object that is not a SortInfoDto, null included, falls through to identity
        // comparison and so compares unequal.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        hashStale.set( false );
        hashCodeCache = toString().hashCode();
        return hashCodeCache;
    }

    private void readObject( java.io.ObjectInputStream in ) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Transient fields are not restored by deserialization and their initializers do not run,
        // so without this the flag would be null.
        hashStale = new AtomicBoolean( true );
    }

    @Override
    public String toString() {
        // The defaults render as field=name&sortType=asc& with a trailing delimiter, and a query
        // foo adds query=foo after it.
        if( query.isEmpty() ) {
            return "field=" + sortField + DELIMITER + "sortType=" + sortType + DELIMITER;
        }
        return "field=" + sortField + DELIMITER + "sortType=" + sortType + DELIMITER +
                "query=" + query;
    }

    public void appendTo(StringBuilder sb) {
        // Each field is preceded by a '$' separator, empty fields leave the slot blank
        sb.append('$');
        // For example, the defaults append $name$asc$, and the last slot stays empty because query
        // is empty.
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
}
