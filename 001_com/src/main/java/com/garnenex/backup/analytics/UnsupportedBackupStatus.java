/*
 * Status for devices without backup support: every query returns a fixed empty answer, while the
 * tenant limit is still read from and written to the settings store under the same key the other
 * implementations use.
 */
package com.garnenex.backup.analytics;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.util.ErrorReporter2;

import java.util.Date;

/**
 * Backup implementation for devices on which backups are not supported.
 */
public class UnsupportedBackupStatus extends BackupStatus {
    private final FileKeyValueDao settingsDao;

    /**
     * Create Unsupported status instance
     *
     * @param settingsDao    Settings cache
     */
    public UnsupportedBackupStatus (FileKeyValueDao settingsDao) {
        this.settingsDao = settingsDao;
    }

    /**
     * Create Unsupported status instance.
     *
     * @param context Base context
     */
    public UnsupportedBackupStatus (Context context) {
        this(CoreDatabaseHelper.getInstance(context).getKeyValueDao());
    }

    @Override
    public long getBackupLimit() {
        String backupLimitValue = settingsDao.readValue("tenant_backup_limit");
        // The default is assigned before parsing, so a missing or non-numeric value is only logged
        // and the call still returns 2147483648.
        long backupLimit = 2147483648L;

        try {
            backupLimit = Long.parseLong(backupLimitValue);
        } catch (NumberFormatException | NullPointerException ex) {
            ErrorReporter2.getInstance().logError("Error getting backup limit", ex);

        }

        return backupLimit;
    }

    @Override
    public void setBackupLimit(long limit) {
        settingsDao.putString("tenant_backup_limit", Long.toString(limit));
    }

    @Override
    public Date getLastBackupDate() {
        // Date(0) is the unset marker required by BackupStatus, and UNSUPPORTED below is never
        // SUCCESS, so buildStatus always reports this device as not up to date.
        return new Date(0);
    }

    @Override
    public Outcome getLastResult() {
        return Outcome.UNSUPPORTED;
    }

    @Override
    public boolean isAutoBackupEnabled() {
        return false;
    }

    @Override
    public long getDataUsed() {
        return 0;
    }

    @Override
    public void updateFriendlyName() {
    }
}
