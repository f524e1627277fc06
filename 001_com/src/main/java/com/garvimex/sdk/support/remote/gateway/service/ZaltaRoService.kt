/*
 * Starts as an unbound service whose only work is to put itself in the foreground with an ongoing,
 * high-priority notification that opens ZaltaRoActivity when tapped. onCreate builds the
 * NotificationState, and onStartCommand later reads its context to load the strings and build the
 * notification, so onCreate must run first. The notification is built again and re-posted under
 * the same id on every start command.
 */
package com.garvimex.sdk.support.remote.gateway.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import configuration.NotificationConfigurator
import app.notification.NotificationState

class ZaltaRoService: Service() {

    private lateinit var notificationsGateway: NotificationState

    private lateinit var notificationConfigurator: NotificationConfigurator

    /**
     * Returning null means clients can only start this service, never bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        notificationsGateway = NotificationState(application)
        notificationConfigurator = NotificationConfigurator()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val context = notificationsGateway.context
        val content = context.resources.getString(R.string.pocket_geek_support_remote_support_foreground_notification_content)
        val title = context.resources.getString(R.string.pocket_geek_support_remote_support_foreground_notification_title)
        val style = NotificationCompat.BigTextStyle().bigText(content)
        // The request code reuses the notification id; FLAG_UPDATE_CURRENT lets a repeated start
        // replace the extras of a matching PendingIntent, and FLAG_IMMUTABLE stops other apps from
        // changing it.
        val intent = PendingIntent.getActivity(
            /* context = */ context,
            /* requestCode = */ REMOTE_SUPPORT_NOTIFICATION_ID,
            /* intent = */ Intent(context, ZaltaRoActivity::class.java),
            /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // "Remote Support" is the channel id, and on Android 8 and later a channel with that id
        // must already exist for the notification to appear.
        val notification = NotificationCompat.Builder(context, "Remote Support")
            .setContentTitle(title)
            .setSmallIcon(R.drawable.pocket_geek_support_notification_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(style)
            .setOnlyAlertOnce(false)
            .setAutoCancel(false)
            .setContentText(content)
            .setContentIntent(intent)
            .setOngoing(true)
            .build()
        startForeground(REMOTE_SUPPORT_NOTIFICATION_ID, notification)
        // START_NOT_STICKY tells the system not to recreate the service if it is killed while no
        // start intents are pending.
        return START_NOT_STICKY
    }

    companion object {
        private const val REMOTE_SUPPORT_NOTIFICATION_ID = 111222
    }
}
