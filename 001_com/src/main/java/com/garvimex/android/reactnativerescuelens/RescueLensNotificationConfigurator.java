/*
 * Fills in the ongoing notification shown by RescueLensForegroundService and reports its channel
 * id and notification id. Tapping the notification and pressing its end-session action both fire
 * the same ACTION_STOP broadcast, which the service's stopReceiver turns into a session
 * disconnect.
 */
package com.garvimex.android.reactnativerescuelens;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garvimex.android.R;
import com.garvimex.android.notification.NotificationConfigurator;

public class RescueLensNotificationConfigurator implements NotificationConfigurator {

    @Override
    public void configure(Context context, NotificationCompat.Builder builder) {
        String textTitle = context.getString(R.string.rescuelens_foreground_notification_title);
        String textContent = context.getString(R.string.rescuelens_foreground_notification_text);
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.bigText(textContent);

        String disconnectAction = RescueLensForegroundService.ACTION_STOP;
        int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Intent intent = new Intent(disconnectAction);

        // The notification id doubles as the request code. With FLAG_UPDATE_CURRENT a repeat call
        // reuses the existing PendingIntent and updates its extras, and FLAG_IMMUTABLE keeps the
        // intent from being filled in by whoever sends it.
        PendingIntent disconnectIntent = PendingIntent.getBroadcast(
                context, RescueLensForegroundService.RESCUE_LENS_NOTIFICATION_ID, intent, intentFlags);

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setSmallIcon(R.drawable.ic_tray);
        builder.setColor(ContextCompat.getColor(context, R.color.primary));
        builder.setContentTitle(textTitle);
        builder.setContentIntent(disconnectIntent);
        builder.setContentText(textContent);
        builder.setOnlyAlertOnce(false);
        builder.setAutoCancel(false);
        // Ongoing and not auto-cancelled, so the user cannot swipe the notification away while the
        // service runs.
        builder.setOngoing(true);
        builder.setStyle(textStyle);

        String disconnectString = context.getString(R.string.lmi_end_session);
        builder.addAction(new NotificationCompat.Action(R.drawable.ic_tray, disconnectString, disconnectIntent));
    }

    /**
     * Matches the channel RescueLensEventTrampoline creates.
     */
    @Override
    public String getChannelId() {
        return RescueLensForegroundService.RESCUE_LENS_NOTIFICATION_CHANNEL;
    }

    @Override
    public int getId() {
        return RescueLensForegroundService.RESCUE_LENS_NOTIFICATION_ID;
    }
}
