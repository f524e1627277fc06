package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.query;

import java.io.Serializable;

/**
 * Serializable wrapper around one search string, which is empty by default. equals compares value
 * with the other item's toString, which returns that item's value, so two items with the same
 * string are equal; hashCode gives 0 for a null value.
 */
public class SearchQueryItem implements Serializable {

    public String value = "";

    public SearchQueryItem() {
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SearchQueryItem) {
            return this.value.equals(o.toString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public SearchQueryItem(String value) {
        this.value = value;
    }
}
