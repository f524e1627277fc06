/*
 * Posts the outcome of a backup as a notification with id 4000. The title comes from resources,
 * and the Boolean result chooses between the success and failure messages. Tapping it opens the
 * backup/restore view (type 0) with the analytics label "backup:success" or "backup:fail".
 */
package com.garnenex.backup.notification;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;

import com.garvimex.android.R;

public class BackupResultNotifier extends BaseBackupNotifier<Boolean> {

    /**
     * The base class keeps its own context private, so this copy is stored to load string
     * resources in configure.
     */
    private Context context;

    public BackupResultNotifier(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    protected int getId() {
        return 4000;
    }

    @Override
    protected void configure(NotificationCompat.Builder builder, Boolean backupResult) {
        Resources resources = context.getResources();
        String title = resources.getString(R.string.backup_notification_title);
        // The result is unboxed, so a null Boolean throws NullPointerException here. True picks
        // the success string and false picks the failure string.
        String message = backupResult
                ? resources.getString(R.string.backup_notification_success)
                : resources.getString(R.string.backup_notification_failed);

        builder.setSmallIcon(R.drawable.ic_tray);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setContentIntent(createPendingIntent(backupResult ? "backup:success" : "backup:fail"));
    }

    @Override
    protected String getNotificationName() {
        return "Backup Result";
    }

}
