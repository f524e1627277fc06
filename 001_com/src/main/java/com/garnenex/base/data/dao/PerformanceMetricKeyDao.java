/*
 * Stores performance timings as PerformanceMetric rows linked to PerformanceMetricKey rows. This
 * DAO handles the key table, and a second DAO, passed in through setPerformanceMetricDao, handles
 * the metric table. The string form of recordDuration resolves the name to a key row, creating it
 * when absent, and then writes one metric row for it. setPerformanceMetricDao must be called
 * before recordDuration or clean, since both use perfMetricDao, which starts null.
 */
package com.garnenex.base.data.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.garnenex.base.data.model.PerformanceMetric;
import com.garnenex.base.data.model.PerformanceMetricKey;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.PerformanceTracker;

import java.sql.SQLException;
import java.util.List;

public class PerformanceMetricKeyDao extends BaseDaoImpl<PerformanceMetricKey, Long>
        implements PerformanceTracker.Recorder {

    private Dao<PerformanceMetric, Long> perfMetricDao = null;

    public PerformanceMetricKeyDao(ConnectionSource connectionSource,
                                   Class<PerformanceMetricKey> dataClass)
            throws SQLException {

        super(connectionSource, dataClass);
    }

    public void setPerformanceMetricDao(Dao<PerformanceMetric, Long> pmDao) {
        perfMetricDao = pmDao;
    }

    public Dao<PerformanceMetric, Long> getPerformanceMetricDao() {
        return perfMetricDao;
    }

    public PerformanceMetricKey
    findOrCreateKey(String key) throws SQLException {

        // If several rows share the key, the first one returned is used.
        List<PerformanceMetricKey> resultList = queryForEq("key", key);
        // When no row exists, one is inserted and the method calls itself to read it back, so the
        // returned object always comes from the table; an insert count of zero or less throws
        // instead of recursing.
        if (resultList.isEmpty()) {
            // Create new
            if (create(new PerformanceMetricKey(key)) <= 0) {
                throw new SQLException("Failed to insert key " + key);
            }

            //Recursively call to return the new object
            return findOrCreateKey(key);
        }

        return resultList.get(0);
    }

    public void recordDuration(PerformanceMetricKey key,
                               long startTime, long duration,
                               boolean background) throws SQLException {

        PerformanceMetric metric = new PerformanceMetric(key, startTime, duration, background);
        perfMetricDao.create(metric);
    }

    @Override
    public void recordDuration(String key,
                               long startTime, long duration,
                               boolean background) throws SQLException {

        PerformanceMetricKey pmk = findOrCreateKey(key);
        recordDuration(pmk, startTime, duration, background);
    }

    public void clean() {
        try {
            // Metric rows are deleted before key rows; if the first delete throws, the key rows
            // are kept and the error is only reported.
            perfMetricDao.deleteBuilder().delete();
            deleteBuilder().delete();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Error cleaning performance metric db", e);
        }
    }
}
