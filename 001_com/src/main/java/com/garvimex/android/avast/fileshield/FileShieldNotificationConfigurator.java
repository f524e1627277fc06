/*
 * Builds the tray notification that tells the user a scanned file holds malware. A caller creates
 * it with the file name and a serialized result string, then hands it to a notification helper.
 * That helper reads the channel and id and calls configure to fill in the builder. Tapping the
 * notification opens MainActivity with an action extra and the result string, so that screen can
 * show the finding.
 */
package com.garvimex.android.avast.fileshield;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garvimex.android.MainActivity;
import com.garvimex.android.R;
import com.garvimex.android.notification.NotificationConfigurator;

/**
 * Class to configure the file shield notification which alert the user that a malware was found in the file.
 */
public class FileShieldNotificationConfigurator implements NotificationConfigurator {

    /**
     * Substituted into the description text, and nothing else here reads it.
     */
    public String fileName;
    /**
     * Passed unchanged to MainActivity as the "AntivirusNotificationData" extra when the
     * notification is tapped.
     */
    public String notificationData;

    public FileShieldNotificationConfigurator(String fileName, String notificationData) {
        this.fileName = fileName;
        this.notificationData = notificationData;
    }

    @Override
    public String getChannelId() {
        return "Antivirus Scan";
    }

    @Override
    public void configure(Context context, NotificationCompat.Builder builder) {
        builder.setContentTitle(context.getString(R.string.notification_malware_file_title))
                .setContentText(buildDescription(context))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(ContextCompat.getColor(context, R.color.primary))

                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_tray)
                .setAutoCancel(true)

                .setContentIntent(getPendingIntent(context));

        // The big text style repeats the same description, so the expanded notification shows it
        // in full instead of cutting it to one line.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(
                buildDescription(context)));
    }

    public final String buildDescription(Context context) {
        // The localized description resource is used as a format string, with fileName as its
        // single argument.
        return String.format(context.getString(R.string.notification_malware_file_description), fileName);
    }

    @Override
    public int getId() {
        // Fixed id returned to callers that post through this configurator, so each post under it
        // replaces the previous one.
        return 33333;
    }

    private PendingIntent getPendingIntent(Context context) {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("AntivirusNotificationAction", "FILE_SHIELD");
        notificationIntent.putExtra("AntivirusNotificationData", notificationData);
        // Request code 2 with FLAG_UPDATE_CURRENT means a later notification reuses the same
        // PendingIntent with its extras replaced, so a tap delivers the latest notificationData.
        // FLAG_IMMUTABLE keeps the intent from being changed by whoever fires it.
        return PendingIntent.getActivity(context, 2, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
