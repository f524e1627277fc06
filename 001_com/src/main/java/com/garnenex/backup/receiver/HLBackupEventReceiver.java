/*
 * Turns plugin broadcasts into start commands for HLBackupEventService while the "backup.jalrorio"
 * feature is on. The action decides the "event" extra, and the backup and restore cases copy their
 * payload across under new keys.
 */
package com.garnenex.backup.receiver;

import android.content.Context;
import android.content.Intent;

import com.jalrorio.mobilemagnet.HLMobileMagnetPlugin;
import com.garnenex.backup.service.HLBackupEventService;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.receiver.RegisteredReceiver;

/**
 * Forwards "backup.jalrorio" notifications to HLBackupEventService and turns each action into an
 * "event" extra.
 */
public class HLBackupEventReceiver extends RegisteredReceiver {

    @Override
    public void onRegisteredEvent(Context context, Intent intent) {
        if (CoreDatabaseHelper.getInstance(context).getClientFeatureDao().isEnabled("backup.jalrorio")) {
            final Intent backupEventIntent = new Intent(context, HLBackupEventService.class);
            if ("com.jalrorio.mobilemagnet.intent.action.BACKUPNOTIFICATION".equals(intent.getAction())) {
                backupEventIntent.putExtra("event", "backup");
                // The plugin's int "event" extra becomes "event_type"; a missing value falls back
                // to the UNKNOWN ordinal, which the service turns back into an enum with fromInt.
                backupEventIntent.putExtra("event_type", intent.getIntExtra("event",
                        HLMobileMagnetPlugin.HLBackupEvent.UNKNOWN.ordinal()));

            } else if ("com.jalrorio.mobilemagnet.intent.action.RESTORENOTIFICATION".equals(intent.getAction())) {
                backupEventIntent.putExtra("event", "restore");
                backupEventIntent.putExtra("status", intent.getStringExtra("status"));

            } else if ("com.jalrorio.mobilemagnet.intent.action.AUTOBACKUPCHANGED".equals(intent.getAction())) {
                backupEventIntent.putExtra("event", "auto_backup_changed");
            }

            // The service is started for any action, but an unmatched action leaves "event" unset,
            // so the service records and reports nothing.
            context.startService(backupEventIntent);
        }
    }
}
