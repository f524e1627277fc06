/*
 * Reads and deletes per-day battery life rows through ORMLite, keyed by a Long id and filtered on
 * the date_in_millis column. The query methods catch any Exception and fall back to an empty list
 * or null. The delete methods catch only SQLException and fall back to zero. Every caught error is
 * reported to ErrorReporter2.
 */
package com.garnenex.diagnostic.data.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.diagnostic.data.model.DailyBatteryLife;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * DAO for DailyBatteryLife records.
 */
public class DailyBatteryLifeDao extends BaseDaoImpl<DailyBatteryLife, Long> {
    public DailyBatteryLifeDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, DailyBatteryLife.class);
    }

    /**
     * Loads every row sorted by id, ascending when order is true and descending when it is false.
     */
    public List<DailyBatteryLife> queryForAll(boolean order) {
        List<DailyBatteryLife> list;

        try {
            QueryBuilder<DailyBatteryLife,Long> qb = queryBuilder();
            qb.orderBy("id", order);
            list = qb.query();
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Unable to query for all daily batery life info records", e);
            list = Collections.emptyList();
        }

        return list;
    }

    /**
     * The bound is strict, so a row whose date_in_millis equals timeInMillis is left out;
     * deleteAllBefore, by contrast, uses an inclusive bound. Order sorts by date, with true
     * meaning ascending.
     */
    public List<DailyBatteryLife> queryAllBeforeTime(long timeInMillis, boolean order) {
        List<DailyBatteryLife> list;

        try {
            QueryBuilder<DailyBatteryLife,Long> qb = queryBuilder();
            qb.orderBy("date_in_millis", order);
            Where<DailyBatteryLife,Long> where = qb.where();
            list = where.lt("date_in_millis", timeInMillis).query();
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Unable to query daily all before specified time", e);
            list = Collections.emptyList();
        }

        return list;
    }

    /**
     * Queries for a daily battery life record whose date matches the specified start of day.
     *
     * @param startOfDayInMillis    Start of day.
     * @param order                 True for an ascending order by start of day, false for descending
     * @return                      Matching record, or null if not found.
     */
    public DailyBatteryLife queryByStartOfDay(long startOfDayInMillis, boolean order) {
        DailyBatteryLife record = null;

        try {
            QueryBuilder<DailyBatteryLife,Long> qb = queryBuilder();
            // Ordering only decides which row queryForFirst returns when several rows share the
            // same date; when the date is unique it has no effect.
            qb.orderBy("date_in_millis", order);
            Where<DailyBatteryLife,Long> where = qb.where();
            // Requires an exact match, so a time that is not the stored start of day finds nothing
            // and null is returned.
            record = where.eq("date_in_millis", startOfDayInMillis).queryForFirst();
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Unable to query daily battery life by date_in_millis", e);
        }

        return record;
    }

    /**
     * The cutoff comes from TimeUtils.endOfDay(days), and rows whose date_in_millis is at or
     * before it are deleted; returns the deleted count, or zero if the delete fails.
     */
    public int deleteAllBefore(int days) {
        int numberOfItemsDeleted = 0;
        long timeInMillis = TimeUtils.endOfDay(days);

        try {
            Where<DailyBatteryLife, Long> where = queryBuilder().where().le("date_in_millis", timeInMillis);
            DeleteBuilder<DailyBatteryLife, Long> builder = deleteBuilder();
            builder.setWhere(where);
            numberOfItemsDeleted = builder.delete();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Error deleting old daily battery life entries", e);
        }

        return numberOfItemsDeleted;
    }

    /**
     * With no where clause the delete empties the whole table.
     */
    public int deleteAll() {
        int numberOfItemsDeleted = 0;

        try {
            numberOfItemsDeleted = deleteBuilder().delete();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Failed to delete all daily battery life records", e);
        }

        return numberOfItemsDeleted;
    }
}
