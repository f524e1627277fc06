package com.garnenex.backup.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.garnenex.backup.data.dao.SnapshotDescriptionDao;

/**
 * A device whose backup can be restored, with the item counts of its latest backup.
 */
@DatabaseTable(tableName = "snapshot_description", daoClass = SnapshotDescriptionDao.class)
public class SnapshotDescription {
    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String lineNumber;

    @DatabaseField
    public String nickname;

    @DatabaseField
    public int callCount;

    @DatabaseField
    public int smsCount;

    @DatabaseField
    public int contactCount;

    @DatabaseField
    public int bookmarkCount;

    @DatabaseField
    public int imageCount;

    @DatabaseField
    public int videoCount;

    @DatabaseField
    public int audioCount;

    @DatabaseField
    public int documentCount;
}
