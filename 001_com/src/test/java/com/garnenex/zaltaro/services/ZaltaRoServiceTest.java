package com.garnenex.zaltaro.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.garnenex.zaltaro.control.ZaltaRoBroadcasterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ZaltaRoServiceTest {

    private ServiceController<ZaltaRoService> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZaltaRoService.class);
        intent.putExtra("TARGET_ACTIVITY", Activity.class.getName());
        return Robolectric.buildService(ZaltaRoService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void sessionRunsInTheForegroundAndAGuestJoiningOpensTheTargetScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<ZaltaRoService> controller = start();
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        assertEquals(1000, shadowOf(controller.get()).getLastForegroundNotificationId());

        new ZaltaRoBroadcasterImpl(app).sendGuestJoined();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void otherSessionNewsOpensNothingAndStoppingCancelsTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<ZaltaRoService> controller = start();

        new ZaltaRoBroadcasterImpl(app).sendSessionEnd();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        controller.destroy();
        assertNull(shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getNotification(1000));
    }
}
