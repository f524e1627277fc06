package com.garvimex.tools.data;

import android.database.sqlite.SQLiteException;

import com.garnenex.common.util.BugTracker;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Collections;
import java.util.List;

public final class SpeedTestResultQuery {

    /**
     * Loads all speed test results, newest first; returns an empty list if the query fails.
     */
    public static List<SpeedTestResult> loadAll() {
        // Only SQLiteException is caught; other exceptions propagate. The fallback list is
        // immutable, so callers must not add to it.
        try {
            return SQLite.select(new IProperty[0]).from(SpeedTestResult.class).orderBy(SpeedTestResultTable.createdAtProperty, false).queryList();
        } catch (SQLiteException e) {
            BugTracker.report(e);
            return Collections.emptyList();
        }
    }

}
