/*
 * Builds the antivirus scan notification on the "Antivirus Scan" channel under the fixed id 33333.
 * The complete flag switches it between an ongoing progress form and a dismissable completion
 * form. Callers set scannedCount, totalCount, complete and resultJson before each configure call,
 * and configure turns them into text, title and flags. A tap opens MainActivity with a SCAN_RESULT
 * action extra, plus the result JSON once the scan is complete.
 */
package com.garvimex.android.avast.manual_scan;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garvimex.android.MainActivity;
import com.garvimex.android.R;
import com.garvimex.android.notification.NotificationConfigurator;

import java.text.MessageFormat;

public class ScanNotificationConfigurator implements NotificationConfigurator {

    /**
     * These fields are plain mutable state read on every configure call; one instance is reused,
     * so each field keeps its last value until overwritten.
     */
    public int scannedCount = 0;
    public int totalCount = 0;
    public boolean complete = false;
    /**
     * A single style object is reused across updates, and its text is replaced on every configure
     * call.
     */
    public final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
    public String resultJson;

    @Override
    public final String getChannelId() {
        return "Antivirus Scan";
    }

    @Override
    public final int getId() {
        return 33333;
    }

    @Override
    public final void configure(Context context, NotificationCompat.Builder builder) {
        String text;
        if (complete) {
            text = context.getString(R.string.notification_malware_scanning_in_complete_text);
        } else {
            int resId = R.string.notification_malware_scanning_in_progress_apps_scanned;
            // When all-files access is granted, or below API 30 where it does not exist and the
            // storage permission reaches the files, the text counts both apps and files.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
                resId = R.string.notification_malware_scanning_in_progress_apps_and_files_scanned;
            }
            // MessageFormat substitutes scannedCount as argument 0 and totalCount as argument 1,
            // formatting them as locale numbers. For example, 1200 of 3000 may render as 1,200 and
            // 3,000.
            text = MessageFormat.format(context.getString(resId), scannedCount, totalCount);
        }
        bigTextStyle.bigText(text);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setSmallIcon(R.drawable.ic_tray);
        builder.setColor(ContextCompat.getColor(context, R.color.primary));
        int resId;
        if (complete) {
            resId = R.string.notification_malware_scanning_in_complete_title;
        } else {
            resId = R.string.notification_malware_scanning_in_progress_title;
        }
        builder.setContentTitle(context.getString(resId));
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("AntivirusNotificationAction", "SCAN_RESULT");
        if (complete) {
            intent.putExtra("SCAN_RESULT_COMPLETE_EVENT", resultJson);
        }
        // Request code 4 with FLAG_UPDATE_CURRENT makes each call replace the extras of the same
        // pending intent, so a tap delivers the latest resultJson. FLAG_IMMUTABLE is required from
        // API 31.
        builder.setContentIntent(PendingIntent.getActivity(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setContentText(text);
        // While scanning, the notification alerts only once, stays ongoing and survives a tap; on
        // completion it may alert again and is dismissed when tapped.
        builder.setOnlyAlertOnce(!complete);
        builder.setAutoCancel(complete);
        builder.setOngoing(!complete);
        builder.setStyle(bigTextStyle);
    }
}
