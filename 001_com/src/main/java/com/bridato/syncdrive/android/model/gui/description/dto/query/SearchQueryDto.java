package com.bridato.syncdrive.android.model.gui.description.dto.query;

/**
 * A list query narrowed to the items whose path or name holds the query string.
 */
public class SearchQueryDto extends ListQueryDto {

    public String queryString;

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }
}
