/*
 * Receives broadcasts for notification actions and reads an action id from the intent extras. When
 * that id is positive, the work moves to a new background thread. Holding a lock shared by every
 * instance, the thread may cancel the notification first and then routes the intent to the action
 * service selected by the id's upper 16 bits. Nothing happens when injection fails or the id is
 * missing or not positive.
 */
package com.minonia.android.notification.actionservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.notification.NotificationManager;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.util.Objects;

import javax.inject.Inject;

public class NotificationActionReceiver extends InjectedBroadcastReceiver {

    /**
     * Static, so handlers from separate broadcasts run one at a time, and a cancel together with
     * its action never interleaves with another handler's.
     */
    public static final Object lock = new Object();

    @Inject
    public NotificationActionServices notificationActionServices;
    @Inject
    public ThreadUtils threadUtils;
    @Inject
    public NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, final Intent intent) {
        if (inject(context)) {
            Objects.requireNonNull(notificationManager);
            // Stays 0 when the intent or its extras are null; the check below treats 0 as no
            // action.
            int actionId = 0;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    actionId = extras.getInt("extra_notification_notify_action_id", 0);
                }
            }
            final int notifyId = actionId;
            // The upper bits pick the service: for example, 131077 (0x20005) >> 16 gives service
            // 2, while the full id still goes to handleAction.
            if (notifyId > 0) {
                Objects.requireNonNull(threadUtils);
                new Thread(
                        () -> {
                            synchronized (lock) {
                                // Cancelling comes before the service handles the action, and only
                                // for intents that set the post-action cancel flag.
                                if (isActionFiresAfterCancel(intent)) {
                                    notificationManager.cancelNotification(notifyId);
                                }

                                Objects.requireNonNull(notificationManager);
                                // the service identifier is kept in the upper bits of the id
                                notificationActionServices
                                        .get(notifyId >> 16)
                                        .handleAction(notifyId, intent);
                            }
                        })
                        .start();
            }
       }
    }

    /**
     * A missing extra reads as false, so such intents skip the cancel step.
     */
    private boolean isActionFiresAfterCancel(Intent intent) {
        return intent.getBooleanExtra("extra_post_action_notification_cancel", false);
    }
}
