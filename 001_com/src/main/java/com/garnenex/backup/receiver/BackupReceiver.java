/*
 * Decides, when a registered event arrives, whether to start an automatic backup in BackupService.
 * It reads the feature flags first, then the wi-fi preference and the current connection. It then
 * chooses between the options manager's auto-backup flag and the database's auto-backup setting,
 * and either path sends the same extras, built by startBackupIntent.
 */
package com.garnenex.backup.receiver;

import android.content.Context;
import android.content.Intent;

import com.garnenex.backup.data.BackupDatabase;
import com.garnenex.backup.data.model.BackupRestoreOptions;
import com.garnenex.backup.manager.BackupOptionsManager;
import com.garnenex.backup.network.NetworkUtils;
import com.garnenex.backup.service.BackupService;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.receiver.RegisteredReceiver;

/**
 * Starts an automatic backup on a registered event, but only when the "backup" feature is on and
 * "backup.jalrorio" is off.
 */
public class BackupReceiver extends RegisteredReceiver {

    @Override
    public void onRegisteredEvent(Context context, Intent intent) {
        final ClientFeatureDao featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
        if (featureDao.isEnabled("backup")
                && !featureDao.isEnabled("backup.jalrorio")) {
            final BackupOptionsManager optionsManager = new BackupOptionsManager(context);
            final boolean pendingBackup = optionsManager.isAutoBackup();
            final boolean wifiOnly = optionsManager.isBackupOverWifi();
            final boolean onWifi = NetworkUtils.isWifiConnected(context);
            // The wi-fi check runs before either branch, so with wi-fi-only set and no wi-fi
            // connection no backup starts at all, whichever flag is set.
            if (wifiOnly && !onWifi) {
                return;
            }

            if (pendingBackup) {
                this.startPendingBackup(context, optionsManager.loadOptions());
            } else {
                // Reached only when the options manager's auto-backup flag is false; the database
                // setting then decides whether a backup starts.
                final BackupDatabase database = BackupDatabase.getInstance(context);
                if ( database.isAutoBackupEnabled() ) {
                    this.startScheduledBackup(context, optionsManager.loadOptions());
                }
            }
        }
    }

    private void startPendingBackup(final Context context, final BackupRestoreOptions options) {
        final Intent backupIntent = new Intent(context, BackupService.class);
        startBackupIntent(context, backupIntent, options);
    }

    private void startScheduledBackup(final Context context, final BackupRestoreOptions options) {
        final Intent backupIntent = new Intent(context, BackupService.class);
        startBackupIntent(context, backupIntent, options);
    }

    private void startBackupIntent(final Context context, final Intent backupIntent,
            final BackupRestoreOptions options) {

        // The label is the current epoch time in milliseconds as a decimal string, so each start
        // gets its own label unless two fire in the same millisecond.
        backupIntent.putExtra("backup_label", String.valueOf(System.currentTimeMillis()));
        // BackupService checks the network and the size limit only when this flag is true.
        backupIntent.putExtra("backup_auto", true);
        backupIntent.putExtra("backup_options", options);
        context.startService(backupIntent);
    }
}
