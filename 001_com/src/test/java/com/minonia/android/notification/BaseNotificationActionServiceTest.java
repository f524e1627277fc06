package com.minonia.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.minonia.android.notification.actionservice.NotificationActionServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cloud SDK's notification action service, as the SDK registers it under service id 100.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseNotificationActionServiceTest {

    @Test
    public void actionOfARegisteredServiceBringsTheAppToTheFront() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationActionServices services = new NotificationActionServices();
        services.put(100, new BaseNotificationActionService(app));

        // the service id sits above bit 16 of the notification's action id
        int notifyId = (100 << 16) | (1 << 8);
        Intent action = new Intent().putExtra("extra_notification_notify_action_id", notifyId);
        services.get(notifyId >> 16).handleAction(notifyId, action);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.garvimex.android.MainActivity", started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
