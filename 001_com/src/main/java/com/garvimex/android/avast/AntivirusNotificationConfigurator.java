/*
 * Builds the ongoing, low-priority antivirus notification. configure fills a
 * NotificationCompat.Builder supplied by the caller with title, text, icon, color and a tap action
 * that opens MainActivity. The caller then builds the notification and shows it under getId on the
 * getChannelId channel.
 */
package com.garvimex.android.avast;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garvimex.android.MainActivity;
import com.garvimex.android.R;
import com.garvimex.android.notification.NotificationConfigurator;

public class AntivirusNotificationConfigurator implements NotificationConfigurator {
    @Override
    public int getId() {
        // The id is fixed, so each startForeground call in AppReceiverService posts or replaces
        // this same notification.
        return 22222;
    }

    @Override
    public String getChannelId() {
        return "Antivirus";
    }

    @Override
    public void configure(Context context, NotificationCompat.Builder builder) {
        int notificationColor = ContextCompat.getColor(context, R.color.primary);

        Intent intentAction = new Intent(context, MainActivity.class);
        // This extra marks which notification the tap came from; AppShieldNotificationConfigurator
        // uses the same key with a different value.
        intentAction.putExtra("AntivirusNotificationAction", "ANTIVIRUS_HOME");

        String title = context.getString(R.string.sticky_notification_antivirus_title,
                context.getString(R.string.app_name));
        String desc = context.getString(R.string.sticky_notification_antivirus_description);

        builder.setContentTitle(title);
        builder.setContentText(desc);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setSmallIcon(R.drawable.ic_tray);
        builder.setColor(notificationColor);
        builder.setAutoCancel(false);
        // The notification is ongoing and not auto-cancelled, so the user cannot swipe it away and
        // tapping it leaves it in place.
        builder.setOngoing(true);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, and
        // FLAG_IMMUTABLE stops whoever fires it from altering the intent.
        builder.setContentIntent(PendingIntent.getActivity(
                context,
                6,
                intentAction,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
        );
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(desc));
    }
}
