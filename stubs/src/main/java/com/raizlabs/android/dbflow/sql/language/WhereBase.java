// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language;

/** What a WHERE clause is added to: a FROM of a select or delete, or the SET of an update. */
public interface WhereBase<TModel> extends Query {
    Class<TModel> getTable();

    /** True for a select, whose results are read; false for updates and deletes. */
    boolean isSelect();
}
