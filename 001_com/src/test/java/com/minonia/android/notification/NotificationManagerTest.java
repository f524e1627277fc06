package com.minonia.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.common.service.ForegroundInfo;
import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.buildservice.DefaultNotificationBuildService;
import com.minonia.android.notification.buildservice.NotificationBuildService;
import com.minonia.android.notification.buildservice.NotificationBuildServices;
import com.minonia.android.notification.buildservice.NotificationBuilder;
import com.minonia.android.notification.buildservice.NotificationChannelBuilder;
import com.minonia.android.notification.channel.AndroidNotificationChannel;
import com.minonia.android.notification.utils.NotificationUtils;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager;
import com.minonia.mockable.java.lang.ThreadUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cloud SDK's notification manager: services registered by id, channels named after them, and
 * the ids split into service id (above bit 16) and Android notify id (bits 8..15).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationManagerTest {

    private Application app;
    private android.app.NotificationManager system;
    private NotificationManager manager;

    /** A service whose channel shows its notifications. */
    private static final class VisibleService implements NotificationBuildService {
        @Override
        public AndroidNotificationChannel createChannel(NotificationChannelBuilder channelBuilder) {
            channelBuilder.importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
            return channelBuilder.build();
        }

        @Override
        public NotificationBuilder configureBuilder(NotificationBuilder builder, int notificationId) {
            builder.builder.setSmallIcon(android.R.drawable.stat_notify_sync).setContentTitle("sync " + notificationId);
            return builder;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        system = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        LogImpl log = new LogImpl(new ThreadUtils(), app, "test");
        manager = new NotificationManager(log, system, new NotificationUtils(app, log),
                new NotificationBuildServices(), new NotificationActionServices(),
                new DefaultNotificationBuildService(app), new CapabilityManager(log));
    }

    @Test
    public void shownNotificationIsPostedUnderTheNotifyIdInBits8To15() {
        manager.registerService(100, new VisibleService(), new BaseNotificationActionService(app));
        int id = (100 << 16) | (7 << 8);

        manager.showNotification(id);

        Notification posted = shadowOf(system).getNotification(7);
        assertNotNull(posted);
        assertEquals("sync " + id, posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(com.garvimex.android.R.string.notification_channel_prefix, 100),
                posted.getChannelId());

        manager.cancelNotification(id);
        assertNull(shadowOf(system).getNotification(7));
    }

    @Test
    public void foregroundInfoFallsBackToTheDefaultServiceWhenNoneIsRegistered() {
        ForegroundInfo info = manager.createForegroundInfo((42 << 16) | (3 << 8));

        assertEquals(3, info.getNotificationId());
        assertEquals(app.getString(com.garvimex.android.R.string.notification_channel_prefix, 1),
                info.getNotification().getChannelId());
        assertEquals(android.app.NotificationManager.IMPORTANCE_NONE,
                system.getNotificationChannel(info.getNotification().getChannelId()).getImportance());
    }
}
