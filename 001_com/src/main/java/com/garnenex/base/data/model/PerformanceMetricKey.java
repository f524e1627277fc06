package com.garnenex.base.data.model;

import com.garnenex.base.data.dao.PerformanceMetricKeyDao;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A named operation whose durations are recorded as performance metrics.
 */
@DatabaseTable(tableName = "performance_metric_keys", daoClass = PerformanceMetricKeyDao.class)
public class PerformanceMetricKey {
    @DatabaseField(columnName = "id", generatedId = true)
    public Long id;

    @DatabaseField(columnName = "key", unique = true)
    public String key;

    @ForeignCollectionField(eager = true)
    public ForeignCollection<PerformanceMetric> metrics;

    PerformanceMetricKey() {
    }

    public PerformanceMetricKey(String key) {
        this.key = key;
    }
}
