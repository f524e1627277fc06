/*
 * Reads and deletes battery life snapshot rows through ORMLite, using builder queries on the id,
 * startTime and endTime columns. Every method catches SQLException, reports it to ErrorReporter2
 * and returns an empty list or zero instead of throwing, so callers cannot tell a failure from
 * having no data.
 */
package com.garnenex.diagnostic.data.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.diagnostic.data.model.BatteryLifeSnapshot;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * DAO for BatteryLifeSnapshot records.
 */
public class BatteryLifeSnapshotDao extends BaseDaoImpl<BatteryLifeSnapshot, Integer> {
    public BatteryLifeSnapshotDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, BatteryLifeSnapshot.class);
    }

    /**
     * True sorts by id ascending and false sorts descending; the sort is the only clause, so every
     * row is loaded.
     */
    public List<BatteryLifeSnapshot> queryForAll(boolean order) {
        List<BatteryLifeSnapshot> results;

        try {
            QueryBuilder<BatteryLifeSnapshot,Integer> qb = queryBuilder();
            qb.orderBy("id", order);
            results = qb.query();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Unable to query for all battery life snapshots", e);
            results = Collections.emptyList();
        }

        return results;
    }

    /**
     * Keeps only snapshots that lie wholly inside the window, newest id first. With after 1000 and
     * before 5000, a row spanning 2000 to 4000 matches, but a row spanning 500 to 3000 does not,
     * because it starts too early; both bounds are inclusive.
     */
    public List<BatteryLifeSnapshot> queryForAllBetween(long afterTimeInMillis, long beforeTimeInMillis) {
        List<BatteryLifeSnapshot> list;

        try {
            QueryBuilder<BatteryLifeSnapshot,Integer> qb = queryBuilder();
            qb.orderBy("id", false);
            Where<BatteryLifeSnapshot,Integer> where = qb.where();
            list = where.le("endTime", beforeTimeInMillis).and().ge("startTime", afterTimeInMillis).query();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Error querying for charge rates", e);
            list = Collections.emptyList();
        }

        return list;
    }

    /**
     * Runs a delete builder with no where clause, so every row is removed; returns the count
     * reported by the database, or zero on error.
     */
    public int deleteAll() {
        int numberOfItemsDeleted = 0;

        try {
            numberOfItemsDeleted = deleteBuilder().delete();
        } catch (SQLException e ) {
            ErrorReporter2.getInstance().logError("Failed to delete all battery life snapshot records", e);
        }

        return numberOfItemsDeleted;
    }

    public int deleteAllBefore(long timeInMillis) {
        int numberOfItemsDeleted = 0;

        try {
            // The condition is built on a query builder and then attached to the delete builder; a
            // row ending exactly at timeInMillis is also removed.
            Where<BatteryLifeSnapshot, Integer> where = queryBuilder().where().le("endTime", timeInMillis);

            DeleteBuilder<BatteryLifeSnapshot, Integer> builder = deleteBuilder();
            builder.setWhere(where);
            numberOfItemsDeleted = builder.delete();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Failed to remove old battery life snapshots", e);
        }

        return numberOfItemsDeleted;
    }
}
