package com.garnenex.backup.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.garnenex.backup.data.dao.CloudFilesDao;

/**
 * One path of a file stored in the cloud backup, as the backup summary listed it.
 */
@DatabaseTable(tableName = "cloud_files", daoClass = CloudFilesDao.class)
public class CloudFile {
    @DatabaseField(generatedId = true)
    public long rowId;

    @DatabaseField
    public String md5;

    @DatabaseField
    public String s3Location;

    @DatabaseField
    public String category;

    @DatabaseField
    public long size;

    @DatabaseField
    public String mimeType;

    @DatabaseField
    public String path;
}
