// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}
