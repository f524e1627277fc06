package com.garnenex.batteryboost.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.sdk.GarviMexInitializer;
import com.garnenex.tabbedmore.ui.activity.BatteryBoostActivity;
import com.garvimex.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The battery boost tool, opened from its widget on the "more" tab, shows each setting's state in
 * its row; a tap on the brightness row's switch boosts it by turning automatic brightness on.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryBoostScreenTest {

    @After
    public void turnToolOff() throws Exception {
        register(false);
    }

    /** Registers a device with the battery boost feature; the app's stores outlive a test. */
    private static void register(boolean batteryBoost) throws Exception {
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"features\":{\"tools.batteryboost\":" + batteryBoost + "},"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
    }

    @Test
    public void brightnessRowShowsManualBrightnessAndItsSwitchBoostsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        register(true);
        GarviMexInitializer.getInstance().initialize(app);
        // manual brightness, and the user lets the app write system settings
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        shadowOf(app).grantPermissions("android.permission.WRITE_SETTINGS");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        ((ViewPager) home.findViewById(R.id.fragment_host)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.more_settings_battery_boost).performClick());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BatteryBoostActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(BatteryBoostActivity.class, next).setup().get();

        View row = screen.findViewById(R.id.boost_control_brightness);
        SwitchCompat toggle = row.findViewById(R.id.battery_boost_control_toggle);
        TextView status = row.findViewById(R.id.battery_boost_control_subtitle);
        // the states are read in the background
        for (int i = 0; i < 100 && status.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("a switch on means the setting is not boosted", toggle.isChecked());
        assertEquals(screen.getString(R.string.boost_consuming_power), status.getText().toString());

        toggle.performClick();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }
}
