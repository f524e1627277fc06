// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A statement, or the first part of one, that writes its SQL with ? for each value in args. */
public interface Query {
    String getQuery(List<Object> args);
}
