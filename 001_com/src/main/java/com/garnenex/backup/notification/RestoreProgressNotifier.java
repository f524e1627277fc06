/*
 * Shows restore progress as a determinate progress notification with id 2. Its title, maximum and
 * current value come from a ProgressNotification. Tapping it opens the backup/restore screen with
 * view type 1, under the same "backup:in_progress" label the backup progress notifier uses.
 */
package com.garnenex.backup.notification;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.garnenex.backup.notification.model.ProgressNotification;
import com.garvimex.android.R;

public class RestoreProgressNotifier extends BaseBackupNotifier<ProgressNotification> {

    public RestoreProgressNotifier(Context context) {
        super(context);
    }

    @Override
    protected int getViewType() {
        // View type 1 gives request code 18 in createPendingIntent, which is shared with
        // RestoreResultNotifier. The same value is also sent as the backup_restore_view extra.
        return 1;
    }

    @Override
    protected int getId() {
        return 2;
    }

    @Override
    protected int[] getFlags() {
        return new int[]{2};
    }

    @Override
    protected void configure(NotificationCompat.Builder builder, ProgressNotification data) {
        builder.setSmallIcon(R.drawable.ic_tray);
        builder.setContentTitle(data.getTitle());
        builder.setContentIntent(createPendingIntent("backup:in_progress"));
        builder.setProgress(data.getMax(), data.getProgress(), false);
    }

    @Override
    protected String getNotificationName() {
        return "Restore Progress";
    }

}
