package com.garvimex.android.notification.channel;

import android.app.NotificationManager;
import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;

/**
 * Creates and removes the app's notification channels.
 */
public abstract class NotificationChannelGateway {

    public abstract void createBackupChannel();

    public abstract void deleteBackupChannel();

    public static final class Factory {

        private static NotificationChannelGatewayImpl instance;

        private Factory() {
        }

        /**
         * A new gateway on the application context, the system notification manager and the
         * default preferences. channelNames holds the retired channel ids that the app start
         * deletes; none are retired yet.
         */
        public static NotificationChannelGatewayImpl create(Context context) {
            Context appContext = context.getApplicationContext();
            NotificationChannelGatewayImpl gateway = new NotificationChannelGatewayImpl();
            gateway.context = appContext;
            gateway.notificationManager =
                    (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            gateway.preferenceHelper = new PreferenceHelper(appContext);
            gateway.channelNames = new ChannelNameList();
            return gateway;
        }

        /**
         * The one gateway of the process, created on the first call.
         */
        public static synchronized NotificationChannelGatewayImpl getInstance(Context context) {
            if (instance == null) {
                instance = create(context);
            }
            return instance;
        }
    }
}
