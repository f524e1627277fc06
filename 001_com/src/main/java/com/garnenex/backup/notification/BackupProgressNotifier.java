/*
 * Shows the running backup as a determinate progress notification with id 1. Its title, maximum
 * and current value come from BackupProgressInfo. Tapping it opens the backup/restore screen
 * through the base class pending intent, with view type 0 and the label "backup:in_progress".
 */
package com.garnenex.backup.notification;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.garnenex.backup.notification.model.BackupProgressInfo;
import com.garvimex.android.R;

public class BackupProgressNotifier extends BaseBackupNotifier<BackupProgressInfo> {

    public BackupProgressNotifier(Context context) {
        super(context);
    }

    @Override
    protected int getViewType() {
        // BackupResultNotifier also uses view type 0. Both therefore get request code 17, and
        // because FLAG_CANCEL_CURRENT is used, each new intent cancels the other's earlier one.
        return 0;
    }

    @Override
    protected int getId() {
        return 1;
    }

    @Override
    protected int[] getFlags() {
        return new int[]{2};
    }

    @Override
    protected void configure(NotificationCompat.Builder builder, BackupProgressInfo backupProgressInfo) {
        builder.setSmallIcon(R.drawable.ic_tray);
        builder.setContentTitle(backupProgressInfo.getTitle());
        builder.setContentIntent(createPendingIntent("backup:in_progress"));
        builder.setProgress(backupProgressInfo.getMax(), backupProgressInfo.getProgress(), false);
    }

    @Override
    protected String getNotificationName() {
        return "Data Backup";
    }

}
