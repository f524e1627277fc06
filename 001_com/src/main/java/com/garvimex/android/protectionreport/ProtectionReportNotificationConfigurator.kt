/*
 * Fills in the tray notification for the protection report: a high-priority message that opens a
 * deep link inside this app when tapped, with text that depends on scannedFileCount. The caller
 * must set preferenceGateway and scannedFileCount before configure runs. Building the text reads
 * the count field and also writes through the gateway's shared preferences. Each configure call
 * resets the stored scanned_file_count to zero, so the only number shown is the one copied into
 * the field beforehand.
 */
package com.garvimex.android.protectionreport

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.garvimex.android.R
import com.garvimex.android.notification.NotificationConfigurator

class ProtectionReportNotificationConfigurator : NotificationConfigurator {

    /**
     * Must be assigned before configure, otherwise buildDescription throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceGateway: ProtectionReportPreferenceGatewayImpl
    /**
     * The caller copies this from preferences, and 0 selects the description without a number.
     */
    var scannedFileCount: Int = 0

    override fun getChannelId(): String {
        return CHANNEL_ID
    }

    override fun configure(context: Context, builder: NotificationCompat.Builder) {
        val title = context.getString(
            R.string.protection_report_notification_title
        )
        builder.setContentTitle(title)
        builder.setContentText(buildDescription(context))

        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setSmallIcon(R.drawable.ic_tray)
        builder.setColor(ContextCompat.getColor(context, R.color.primary))
        builder.setOnlyAlertOnce(true)
        builder.setAutoCancel(true)

        // Tapping sends an ACTION_VIEW deep link, and setPackage limits resolution to this app's
        // own activities.
        val actionIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("garvimex://shortcuts/protection_report")
        )
        actionIntent.setPackage(context.packageName)
        // FLAG_IMMUTABLE is required for PendingIntents in apps targeting Android 12 and later,
        // and FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent with this request code
        // while replacing its extras.
        val pIntent = PendingIntent.getActivity(
            context,
            PENDING_ITENT_REQUEST_CODE_IN_CASE_OF_PRESS_NOTIFICATION_ACTION_BUTTON,
            actionIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        builder.setContentIntent(pIntent)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        // The expanded style repeats the description so long text is not cut to one line, and this
        // second call writes the zero again but returns the same string.
        bigTextStyle.bigText(buildDescription(context))
        builder.setStyle(bigTextStyle)
    }

    override fun getId(): Int {
        return PROTECTION_REPORT_NOTIFICATION_ID
    }

    private fun buildDescription(context: Context): String {
        // Building the description also resets the stored scanned file count
        val editor = preferenceGateway.preferenceHelper.sharedPreferences.edit()
        editor.putInt("scanned_file_count", 0)
        editor.apply()
        // Example: a scannedFileCount of 12 formats the with-count string with "12" and the app
        // name, while 0 uses the app name alone.
        val description: String =
            if (scannedFileCount == 0) {
                context.getString(
                    R.string
                        .protection_report_notification_description_without_count,
                    context.getString(R.string.app_name)
                )
            } else {
                context.getString(
                    R.string
                        .protection_report_notification_description_with_count,
                    scannedFileCount.toString(),
                    context.getString(R.string.app_name)
                )
            }
        return description
    }

    companion object {
        const val CHANNEL_ID = "Protection Report"
        const val PROTECTION_REPORT_NOTIFICATION_ID = 77777
        const val PENDING_ITENT_REQUEST_CODE_IN_CASE_OF_PRESS_NOTIFICATION_ACTION_BUTTON = 9
    }
}
