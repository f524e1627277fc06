/*
 * Carries the settings BackupScheduler transfers: backup options, a Wi-Fi-only flag, whether
 * automatic backup is on, and the last backup date, with the optional values wrapped in Maybe.
 */
package com.garnenex.backup.migration;

import android.content.Context;

import com.garnenex.backup.data.model.BackupRestoreOptions;
import com.garnenex.backup.manager.BackupOptionsManager;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.common.util.Maybe;

import java.util.Date;

public class MigrationRequest extends NamedRequest {
    public final Maybe<BackupRestoreOptions> options;
    public final boolean backupOnlyOnWifi;
    public final boolean scheduled;
    public final Maybe<Date> lastBackupDate;

    public MigrationRequest(String name, Maybe<BackupRestoreOptions> options, boolean backupOnlyOnWifi,
            boolean scheduled, Maybe<Date> lastBackupDate)
    {
        super(name);
        this.options = options;
        this.backupOnlyOnWifi = backupOnlyOnWifi;
        this.scheduled = scheduled;
        this.lastBackupDate = lastBackupDate;
    }

    /**
     * Builds the request from current app state. Options and the auto-backup flag come from
     * BackupOptionsManager, and the date is the one stored under the last_backup_result key.
     * Wi-Fi-only is always true and the name is fixed.
     */
    public static MigrationRequest createMigrationRequest(Context context) {
        BackupOptionsManager backupOptionsManager = new BackupOptionsManager(context);
        Maybe<Date> date = CoreDatabaseHelper.getInstance(context).getKeyValueDao().getDate("last_backup_result");
        return new MigrationRequest(
                "JalroRio_Migration",
                backupOptionsManager.readOptions(),
                true, // defaults to backupOnlyOnWifi
                backupOptionsManager.isAutoBackup(),
                date
        );
    }
}
