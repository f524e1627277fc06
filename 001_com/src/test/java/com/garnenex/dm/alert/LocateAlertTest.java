package com.garnenex.dm.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.dm.alert.service.AudioAlertService;
import com.garnenex.dm.command.CommandDispatcher;
import com.garnenex.dm.module.DeviceManagementFeatureListener;
import com.garnenex.dm.ui.fragment.LocateAlertActivity;
import com.garvimex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * A remote AlertCommand on an unlocked device opens the locate alert (through the manifest's
 * alert receiver) and starts the audio alert; the alert's stop button stops the audio again.
 */
@RunWith(RobolectricTestRunner.class)
public class LocateAlertTest {

    @Test
    public void alertCommandShowsTheAlertAndItsButtonStopsTheSound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoreDatabaseHelper.getInstance(app).getClientFeatureDao()
                .persistFeatures(Collections.singletonList(new ClientFeature("dm.alert", true, true, false)));
        new DeviceManagementFeatureListener().onChanged(app);

        assertTrue(CommandDispatcher.dispatch(app, "AlertCommand", null));
        ShadowLooper.idleMainLooper();

        Intent sound = shadowOf(app).getNextStartedService();
        assertEquals(AudioAlertService.class.getName(), sound.getComponent().getClassName());
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LocateAlertActivity.class.getName(), shown.getComponent().getClassName());

        LocateAlertActivity alert = Robolectric.buildActivity(LocateAlertActivity.class, shown).setup().get();
        assertFalse(((TextView) alert.findViewById(R.id.locate_alert_detail)).getText().toString().isEmpty());
        alert.findViewById(R.id.locate_alert_button_id).performClick();
        assertTrue(alert.isFinishing());
        boolean soundStopped = false;
        for (Intent stopped; (stopped = shadowOf(app).getNextStoppedService()) != null; ) {
            soundStopped |= AudioAlertService.class.getName().equals(stopped.getComponent().getClassName());
        }
        assertTrue(soundStopped);
    }

    @Test
    public void stopButtonOnAPausedAlertThenStoppingDoesNotCrash() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LocateAlertActivity> alert = Robolectric.buildActivity(LocateAlertActivity.class,
                new Intent(app, LocateAlertActivity.class).putExtra("showLocateAlert", true)).setup();
        // the alert is paused (still shown, e.g. partly covered) when its stop button is pressed
        alert.pause();
        alert.get().findViewById(R.id.locate_alert_button_id).performClick();
        assertTrue(alert.get().isFinishing());
        alert.stop().destroy();
    }
}
