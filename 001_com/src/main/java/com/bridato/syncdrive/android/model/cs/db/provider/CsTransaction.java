/*
 * Holds one thread's transaction state: the nested flag, whether any row changed, and the
 * databases it began transactions on, kept in a list for ending in order and in a map by key.
 */
package com.bridato.syncdrive.android.model.cs.db.provider;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsTransaction {

    public final boolean nested;
    public boolean dirty;
    public final List<SQLiteDatabase> databases;
    public final Map<String, SQLiteDatabase> databasesByKey;

    public CsTransaction(boolean nested) {
        this.nested = nested;
        this.databases = new ArrayList<>();
        this.databasesByKey = new HashMap<>();
        this.dirty = false;
    }

    public boolean isNested() {
        return this.nested;
    }

    /**
     * Marks every database only for a top-level transaction or when the outer caller passes true
     * to finish a nested one.
     */
    public void markSuccessful(boolean outerTransaction) {
        if (!nested || outerTransaction) {
            for (SQLiteDatabase db : databases) {
                db.setTransactionSuccessful();
            }
        }
    }
}
