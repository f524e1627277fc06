/*
 * Reports backup status from locally stored data: the limit, last result and timestamp come from
 * string values in the settings key-value store, the auto-backup flag from the backup options
 * manager built on that same store, and the data-used total from the cloud file tracking table.
 * createCloudStatus wires these three from the two database singletons, while the protected
 * constructor takes them directly.
 */
package com.garnenex.backup.analytics;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.backup.data.BackupDatabase;
import com.garnenex.backup.data.dao.CloudFilesDao;
import com.garnenex.backup.manager.BackupOptionsManager;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Maybe;

import java.util.Date;

/**
 * Backup implementation which tracks status from database.
 */
public class DatabaseBackupStatus extends BackupStatus {
    private final FileKeyValueDao settingsDao;
    private final BackupOptionsManager backupPolicy;
    private final CloudFilesDao cloudFilesDao;

    /**
     * Create cloud database status instance
     *
     * @param settingsDao   Settings cache
     * @param backupPolicy  Device backup policy
     * @param cloudFilesDao Tracking data for files stored in the cloud
     */
    protected DatabaseBackupStatus(FileKeyValueDao settingsDao,
                                   BackupOptionsManager backupPolicy,
                                   CloudFilesDao cloudFilesDao) {

        this.settingsDao = settingsDao;
        this.backupPolicy = backupPolicy;
        this.cloudFilesDao = cloudFilesDao;
    }

    /**
     * Creates an instance for the non-legacy implementation
     *
     * @param context Base context
     * @return Status instance using S3 and a local database
     */
    public static DatabaseBackupStatus createCloudStatus(Context context) {
        FileKeyValueDao settingsDao = CoreDatabaseHelper.getInstance(context).getKeyValueDao();
        BackupOptionsManager backupPolicy = new BackupOptionsManager(settingsDao);
        CloudFilesDao cloudFilesDao = BackupDatabase.getInstance(context).getCloudFilesDao();
        return new DatabaseBackupStatus(settingsDao, backupPolicy, cloudFilesDao);
    }

    @Override
    public long getBackupLimit() {
        // A missing key gives null, which Long.parseLong rejects with NumberFormatException; that
        // and any non-numeric text are logged and replaced by the default 2147483648, so the
        // caller always gets a number.
        String backupLimitValue = settingsDao.readValue("tenant_backup_limit");
        long backupLimit;

        try {
            backupLimit = Long.parseLong(backupLimitValue);
        } catch (NumberFormatException | NullPointerException ex) {
            ErrorReporter2.getInstance().logError("Error getting backup limit", ex);
            backupLimit = 2147483648L;
        }

        return backupLimit;
    }

    @Override
    public void setBackupLimit(long limit) {
        settingsDao.putString("tenant_backup_limit", Long.toString(limit));
    }

    @Override
    public Date getLastBackupDate() {
        // An absent value becomes Date(0), the unset marker BackupStatus requires, so
        // isOlderThanRetention still computes a difference instead of failing.
        Maybe<Date> lastBackupDate = settingsDao.getDate("last_backup_result");
        return lastBackupDate.hasValue() ? lastBackupDate.getValue() : new Date(0);
    }

    @Override
    public Outcome getLastResult() {
        String lastResultValue = settingsDao.readValue("last_backup_result");

        // No stored result means no backup has been recorded, so it is reported as NONE rather
        // than FAILED.
        if (lastResultValue == null) {
            return Outcome.NONE;
        }

        // Boolean.parseBoolean is true only for "true" in any letter case, so "TRUE" gives
        // SUCCESS, while "false", "1" or any other text counts as unsuccessful and is then split
        // by the cancelled flag; that flag defaults to false, so a missing flag yields FAILED.
        boolean success = Boolean.parseBoolean(lastResultValue);
        Outcome outcome;
        if (!success) {
            if (settingsDao.getBoolean("last_backup_cancelled", false)) {
                outcome = Outcome.CANCELLED;
            } else {
                outcome = Outcome.FAILED;
            }
        } else {
            outcome = Outcome.SUCCESS;
        }

        return outcome;
    }

    @Override
    public boolean isAutoBackupEnabled() {
        return backupPolicy.isAutoBackup();
    }

    @Override
    public long getDataUsed() {
        return cloudFilesDao.getDataUsed();
    }

    @Override
    public void updateFriendlyName() {
        // Do nothing
    }
}
