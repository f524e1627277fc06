/*
 * Describes the high-priority notification for an app that RNAppInstallService flagged as malware.
 * It holds the app label and a JSON string of the scan result. configure writes both into the
 * builder supplied by the caller: the label goes through buildDescription into the text, and the
 * JSON goes as an extra on the intent that reopens MainActivity.
 */
package com.garvimex.android.avast.appshield;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garvimex.android.MainActivity;
import com.garvimex.android.R;
import com.garvimex.android.notification.NotificationConfigurator;

public class AppShieldNotificationConfigurator implements NotificationConfigurator {

    public String appName;
    public String data;

    public AppShieldNotificationConfigurator(String appName, String data) {
        this.appName = appName;
        this.data = data;
    }

    @Override
    public int getId() {
        return 33333;
    }

    @Override
    public String getChannelId() {
        return "Antivirus Scan";
    }

    @Override
    public void configure(Context context, NotificationCompat.Builder builder) {
        int notificationColor = ContextCompat.getColor(context, R.color.primary);

        Intent intentAction = new Intent(context, MainActivity.class);
        intentAction.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentAction.putExtra("AntivirusNotificationAction", "APP_INSTALL_SHIELD");
        // data is the JSON text built in RNAppInstallService and is passed unchanged as a string
        // extra.
        intentAction.putExtra("AntivirusNotificationData", this.data);

        String title = context.getString(R.string.notification_malware_app_title);

        builder.setContentTitle(title);
        builder.setContentText(buildDescription(context));
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setSmallIcon(R.drawable.ic_tray);
        builder.setColor(notificationColor);
        // Only the first post under this id alerts, and later updates change it silently.
        // Auto-cancel removes the notification once it is tapped.
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);
        builder.setContentIntent(PendingIntent.getActivity(
                context,
                3,
                intentAction,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(buildDescription(context)));
    }

    public final String buildDescription(Context context) {
        // String.format fills the resource's format specifiers with appName; if the resource has
        // no specifier, its text comes back unchanged.
        return String.format(context.getString(R.string.notification_malware_app_description), this.appName);
    }
}
