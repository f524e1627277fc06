package com.garnenex.zaltaro.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garnenex.setting.AppConfig;
import com.garnenex.zaltaro.control.ZaltaRoBroadcasterImpl;
import com.garvimex.android.R;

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
        // the screen that SessionControllerImpl names when it starts the service
        intent.putExtra("TARGET_ACTIVITY", AppConfig.getScreenShareActivityClass().getName());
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
        assertEquals(AppConfig.getScreenShareActivityClass().getName(), started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AppConfig.getScreenShareActivityClass(), started).setup().get();
        String instruction = ((TextView) screen.findViewById(R.id.screen_share_active_view_instruction_2)).getText().toString();
        assertTrue(instruction, instruction.contains(screen.getString(R.string.app_name)));
    }

    /** Android 14 refuses, for an app that targets it, a receiver of the app's own broadcasts
     *  that is registered without saying whether other apps may reach it. */
    @Test
    public void aGuestJoiningOpensTheTargetScreenWhereReceiversMustSayWhetherTheyAreExported() {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            start();
            new ZaltaRoBroadcasterImpl(app).sendGuestJoined();
            shadowOf(android.os.Looper.getMainLooper()).idle();

            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(AppConfig.getScreenShareActivityClass().getName(), started.getComponent().getClassName());
            Robolectric.buildActivity(AppConfig.getScreenShareActivityClass(), started).setup();
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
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
