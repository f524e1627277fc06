// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** One condition, written into a query with its values left as ? and added to args. */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);

    String columnName();

    String separator();

    SQLOperator separator(String separator);

    boolean hasSeparator();
}
