/*
 * Creates and deletes Android notification channels through the system NotificationManager. The
 * static createChannel picks each channel's importance, badge, lights and vibration from its id
 * alone. The instance methods call it with this object's context and notificationManager fields,
 * which must be set before any of them runs. NotificationChannel exists only from API 26, so every
 * path here needs Android 8 or later.
 */
package com.garvimex.android.notification.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;
import com.garvimex.android.ResourceIds;

import java.util.List;

public final class NotificationChannelGatewayImpl extends NotificationChannelGateway {

    public Context context;
    public PreferenceHelper preferenceHelper;

    public List<String> channelNames;

    public NotificationManager notificationManager;

    /**
     * e.g. Antivirus gets low importance with no badge, lights or vibration; Backup gets default
     * importance and a badge but no lights; Antivirus Scan gets default importance, badge and
     * lights and is the only one that vibrates; any other id, such as Wifi Security Scan, gets
     * default importance, badge and lights without vibration.
     */
    public static void createChannel(
            Context context, NotificationManager notificationManager, @NotificationChannelId String channelId,
            int titleId) {
        NotificationChannel channel =
                new NotificationChannel(
                        channelId,
                        context.getString(titleId),
                        "Antivirus".equals(channelId) ?
                                NotificationManager.IMPORTANCE_LOW :
                                NotificationManager.IMPORTANCE_DEFAULT
                );

        channel.setShowBadge(!"Antivirus".equals(channelId));

        switch (channelId) {
            case "Antivirus":
            case "Backup":
                channel.enableLights(false);
                break;

            case "Antivirus Scan":
                channel.enableLights(true);
                break;
            default:
                channel.enableLights(true);
                break;

        }

        channel.enableVibration(channelId.equals("Antivirus Scan"));

        notificationManager.createNotificationChannel(channel);
    }

    public final void createWifiSecurityScanChannel() {
        createChannel(
                this.context,
                this.notificationManager,
                "Wifi Security Scan",
                ResourceIds.string.notification_channel_wifi_security_scan
        );
    }

    @Override
    public final void createBackupChannel() {
        createChannel(
                this.context,
                this.notificationManager,
                "Backup",
                ResourceIds.string.notification_channel_auto_backup
        );
    }

    @Override
    public final void deleteBackupChannel() {
        NotificationManager notificationManager = this.notificationManager;
        // Deletes only when the channel is currently registered.
        if (!(notificationManager
                .getNotificationChannel("Backup") == null)) {
            notificationManager.deleteNotificationChannel("Backup");
        }
    }

    /**
     * Antivirus and Antivirus Scan are always created together, each with its own settings from
     * createChannel.
     */
    public final void createAntivirusChannels() {
        createChannel(
                this.context,
                this.notificationManager,
                "Antivirus",
                ResourceIds.string.sticky_notification_channel_antivirus
        );

        createChannel(
                this.context,
                this.notificationManager,
                "Antivirus Scan",
                ResourceIds.string.sticky_notification_channel_antivirus_scan
        );
    }

}
