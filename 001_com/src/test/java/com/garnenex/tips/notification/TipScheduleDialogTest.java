package com.garnenex.tips.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.base.util.Clock;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.sdk.GarviMexInitializer;
import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.schedule.prefs.SchedulePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A tip's tray notification has a settings action; it opens the schedule dialog, which shows the
 * stored schedule checked and saves the one the user picks.
 */
@RunWith(RobolectricTestRunner.class)
public class TipScheduleDialogTest {

    @After
    public void unregister() throws Exception {
        register(false);
    }

    private static void register(boolean tray) throws Exception {
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"features\":{\"tips\":" + tray + ",\"tray_notifications\":" + tray + "},"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
    }

    @Test
    public void theNotificationsSettingsActionSavesTheChosenSchedule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        register(true);
        GarviMexInitializer.getInstance().initialize(app);
        new PreferenceHelper(app).setBoolean("os_notification_settings", true);

        DeviceTip tip = new ObjectMapper().readValue("{\"id\":42,\"title\":\"Dim the screen\"}", DeviceTip.class);
        new TipNotification(app).show(tip);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        posted.actions[0].actionIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(app.getPackageManager().resolveActivity(opened, 0) != null);

        Activity activity = Robolectric.buildActivity(
                Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // the default schedule, every 3 days, is checked
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(7, new SchedulePreferences(new PreferenceHelper(app), new Clock()).getScheduleDays());
        assertTrue(activity.isFinishing());
    }
}
