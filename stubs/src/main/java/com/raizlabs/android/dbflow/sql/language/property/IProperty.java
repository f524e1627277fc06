// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column that a query can name. */
public interface IProperty<P extends IProperty> {
    /** The column as it is written in a query: quoted, or a raw expression. */
    String getQuery();

    Class<?> getTable();
}
