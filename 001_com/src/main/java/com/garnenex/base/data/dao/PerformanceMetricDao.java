package com.garnenex.base.data.dao;

import com.garnenex.base.data.model.PerformanceMetric;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * The recorded durations of the performance metric keys.
 */
public class PerformanceMetricDao extends BaseDaoImpl<PerformanceMetric, Long> {
    public PerformanceMetricDao(ConnectionSource connectionSource, Class<PerformanceMetric> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }
}
