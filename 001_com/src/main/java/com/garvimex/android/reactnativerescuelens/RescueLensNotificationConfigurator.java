package com.garvimex.android.reactnativerescuelens;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garvimex.android.R;
import com.garvimex.android.notification.NotificationConfigurator;

/**
 * Builds the ongoing remote-support notification and its end-session action.
 */
public class RescueLensNotificationConfigurator implements NotificationConfigurator {

    @Override
    public void configure(Context context, NotificationCompat.Builder builder) {
        String textTitle = context.getString(R.string.rescuelens_foreground_notification_title);
        String textContent = context.getString(R.string.rescuelens_foreground_notification_text);
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.d(textContent);

        String disconnectAction = RescueLensForegroundService.ACTION_STOP;
        // With FLAG_UPDATE_CURRENT, a matching pending intent (same request code 44444) is reused
        // and its extras replaced.
        int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        Intent intent = new Intent(disconnectAction);

        // This pending intent broadcasts ACTION_STOP, which the service's receiver turns into a
        // session disconnect.
        PendingIntent disconnectIntent = PendingIntent.getBroadcast(
                context, RescueLensForegroundService.RESCUE_LENS_NOTIFICATION_ID, intent, intentFlags);

        builder.j = NotificationCompat.VISIBILITY_PUBLIC;
        builder.t.icon = R.drawable.ic_tray;
        builder.p = ContextCompat.getColor(context, R.color.primary);
        builder.d(textTitle);
        builder.g = disconnectIntent;
        builder.c(textContent);
        builder.f(Notification.FLAG_ONLY_ALERT_ONCE, false);
        builder.f(Notification.FLAG_AUTO_CANCEL, false);
        // An ongoing event cannot be swiped away, so the user ends the session through the action
        // instead.
        builder.f(Notification.FLAG_ONGOING_EVENT, true);
        builder.i(textStyle);

        String disconnectString = context.getString(R.string.lmi_end_session);
        builder.b.add(new NotificationCompat.Action(R.drawable.ic_tray, disconnectString, disconnectIntent));
    }

    @Override
    public String getChannelName() {
        return RescueLensForegroundService.RESCUE_LENS_NOTIFICATION_CHANNEL;
    }

    @Override
    public int getId() {
        return RescueLensForegroundService.RESCUE_LENS_NOTIFICATION_ID;
    }
}
