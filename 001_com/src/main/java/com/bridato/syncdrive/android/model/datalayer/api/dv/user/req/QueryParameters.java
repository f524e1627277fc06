package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.RangeInfoDto;
import com.bridato.syncdrive.android.network.repo.Path;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses inherit Serializable, so their fields must be serializable too.
 */
public class QueryParameters implements Serializable {

    public QueryParameters() {
        super();
    }

    /** A value as written into a query key; null is written as an empty value. */
    public static String formatValue(String value) {
        return value == null ? "" : value;
    }

    public static String formatRange(RangeInfoDto range) {
        return String.valueOf(range);
    }

    /** The sort as "$field$type". */
    public static String formatSort(SortInfoDto sort) {
        StringBuilder sb = new StringBuilder();
        sort.appendTo(sb);
        return sb.toString();
    }

    /** The files or folders the query names. */
    public List<Path> paths = new ArrayList<>();

    public List<Path> getPaths() {
        return paths;
    }

    public void setPaths(List<Path> paths) {
        this.paths = paths;
    }
}
