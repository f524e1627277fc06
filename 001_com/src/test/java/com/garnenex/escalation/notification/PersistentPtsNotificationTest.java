package com.garnenex.escalation.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnenex.escalation.ui.activity.FetchingPinActivity;
import com.garvimex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The persistent support notification shows its title and text, and its call button opens the
 * screen that fetches the support PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistentPtsNotificationTest {

    @Test
    public void callButtonOpensThePinFetchingScreen() {
        Application app = RuntimeEnvironment.getApplication();
        new PersistentPtsNotification(app).show(null);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);

        View tray = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.persistent_pts_notification_title),
                ((TextView) tray.findViewById(R.id.pts_notification_title)).getText().toString());
        assertTrue(tray.findViewById(R.id.pts_notification_call_button).performClick());
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(FetchingPinActivity.class.getName(), call.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(FetchingPinActivity.class, call).setup().get();
        assertNotNull(screen.findViewById(R.id.dashed_spinner));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) screen.findViewById(R.id.spinner_title)).getText().length() > 0);
    }
}
