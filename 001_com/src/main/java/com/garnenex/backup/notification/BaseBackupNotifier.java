package com.garnenex.backup.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import com.garnenex.backup.ui.fragment.ActionBarBackupRestoreFragment;
import com.garnenex.base.ui.activity.SingleFragmentActivity;
import com.garnenex.notification.BaseNotification;

public abstract class BaseBackupNotifier<T> extends BaseNotification<T> {

    private Context context;

    public BaseBackupNotifier(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Opens SingleFragmentActivity on the backup/restore fragment, with its parent stack. Each
     * view type uses its own request code (17 plus the view type) with FLAG_CANCEL_CURRENT, so a
     * new intent cancels only the one issued before it for the same view type.
     */
    protected PendingIntent createPendingIntent(String label) {
        Intent notificationIntent = new Intent();
        notificationIntent.setClassName(context, SingleFragmentActivity.class.getName());
        notificationIntent.putExtra("showFragment", ActionBarBackupRestoreFragment.class.getName());
        notificationIntent.putExtra("fragment_name", getNotificationName());
        notificationIntent.putExtra("analytics_labels", new String[]{ label });
        notificationIntent.putExtra("backup_restore_view", getViewType());

        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(notificationIntent)
                .getPendingIntent(17 + getViewType(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Sent as the backup_restore_view extra. Backup notifiers return 0 and restore notifiers
     * return 1.
     */
    protected abstract int getViewType();

}
