/*
 * Wraps one search string and uses it as the object's whole identity: equals and hashCode look
 * only at query, and toString returns it unchanged.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query;

import java.io.Serializable;

public class SearchQueryItem implements Serializable {

    public final String query;

    public SearchQueryItem() {
        query = "";
    }

    public SearchQueryItem(String query) {
        this.query = query;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        // Needs a non-null query on the receiver; the no-argument constructor ensures this by
        // setting "".
        return o instanceof SearchQueryItem && query.equals(((SearchQueryItem) o).query);
    }

    @Override
    public int hashCode() {
        return query == null ? 0 : query.hashCode();
    }

    @Override
    public String toString() {
        return query;
    }
}
