/*
 * Reads and resets per-app data usage rows through ORMLite, with String ids. There are two
 * counters, data used since boot and data used in the cycle. Each counter reaches one shared
 * private helper for zeroing and another for sorted queries. SQL failures are reported through
 * ErrorReporter2 and are not thrown, so callers never see an exception and a failed query returns
 * an empty list.
 */
package com.garnenex.connectivitytest.data.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.connectivitytest.data.model.AppStatistic;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class AppStatisticDao extends BaseDaoImpl<AppStatistic, String> {

    public AppStatisticDao(ConnectionSource connectionSource, Class<AppStatistic> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public void clearDataUsedSinceBoot() {
        clear("data_used_since_boot");
    }

    public void clearDataUsedInCycle() {
        clear("data_used_in_cycle");
    }

    /**
     * Runs one UPDATE with no WHERE clause, so the given column becomes 0 on every row; columnName
     * must match the table column exactly.
     */
    private void clear(String columnName) {
        try {
            UpdateBuilder<AppStatistic, String> updateBuilder = updateBuilder();
            updateBuilder.updateColumnValue(columnName, 0L);
            updateBuilder.update();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("There was an error clearing app statistics", e);
        }
    }

    public List<AppStatistic> queryDataUsedSinceBootOrdered() {
        return queryOrderedBy("data_used_since_boot");
    }

    public List<AppStatistic> queryDataUsedInCycleOrdered() {
        return queryOrderedBy("data_used_in_cycle");
    }

    /**
     * Sorts descending (ascending is false), so the largest user comes first. Any exception, not
     * only SQLException, yields an immutable empty list, so callers must not add to the result.
     */
    private List<AppStatistic> queryOrderedBy(String columnName) {
        List<AppStatistic> apps;
        try {
            apps = queryBuilder().orderBy(columnName, false).query();
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("There was an error retrieving app statistics", e);
            apps = Collections.emptyList();
        }
        return apps;
    }

}
