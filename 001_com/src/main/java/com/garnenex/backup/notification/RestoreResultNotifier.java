/*
 * Posts the outcome of a restore as a notification with id 5000. The title comes from resources,
 * and the Boolean result chooses between the restore success and failure messages. Tapping it
 * opens the backup/restore view (type 1) with the label "restore:success" or "restore:fail".
 */
package com.garnenex.backup.notification;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;

import com.garvimex.android.R;

public class RestoreResultNotifier extends BaseBackupNotifier<Boolean> {

    private Context context;

    public RestoreResultNotifier(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getViewType() {
        return 1;
    }

    @Override
    protected int getId() {
        return 5000;
    }

    @Override
    protected void configure(NotificationCompat.Builder builder, Boolean backupResult) {
        Resources resources = context.getResources();
        String title = resources.getString(R.string.restore_notification_title);
        // Despite its name, backupResult carries the restore outcome here. It is unboxed, so a
        // null value throws NullPointerException before any builder call.
        String message = backupResult
                ? resources.getString(R.string.restore_notification_success)
                : resources.getString(R.string.restore_notification_failed);

        builder.setSmallIcon(R.drawable.ic_tray);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setContentIntent(createPendingIntent(backupResult ? "restore:success" : "restore:fail"));
    }

    @Override
    protected String getNotificationName() {
        return "Restore Result";
    }

}
