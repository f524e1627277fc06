package com.garnenex.base.data.model;

import com.garnenex.base.data.dao.PerformanceMetricDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One recorded duration of a performance metric key, in milliseconds.
 */
@DatabaseTable(tableName = "performance_metrics", daoClass = PerformanceMetricDao.class)
public class PerformanceMetric {
    @DatabaseField(columnName = "id", generatedId = true)
    public Long id;

    @DatabaseField(columnName = "key_id", foreign = true)
    public PerformanceMetricKey key;

    @DatabaseField(columnName = "start_time")
    public long startTime;

    @DatabaseField(columnName = "value")
    public long value;

    @DatabaseField(columnName = "background")
    public boolean background;

    PerformanceMetric() {
    }

    public PerformanceMetric(PerformanceMetricKey key, long startTime, long value, boolean background) {
        this.key = key;
        this.startTime = startTime;
        this.value = value;
        this.background = background;
    }
}
