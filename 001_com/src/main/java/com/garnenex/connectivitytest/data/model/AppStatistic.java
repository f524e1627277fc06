package com.garnenex.connectivitytest.data.model;

import com.garnenex.connectivitytest.data.dao.AppStatisticDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Data an app used, in bytes, since boot and in the current billing cycle.
 */
@DatabaseTable(tableName = "app_statistics", daoClass = AppStatisticDao.class)
public class AppStatistic {
    @DatabaseField(id = true, columnName = "package_name")
    public String packageName;

    @DatabaseField(columnName = "uid")
    public int uid;

    @DatabaseField(columnName = "data_used_since_boot")
    public long dataUsedSinceBoot;

    @DatabaseField(columnName = "data_used_in_cycle")
    public long dataUsedInCycle;
}
